/*
 * Declares the PiNxt sign-in contract: every method suspends and returns an Either whose left side
 * is an ApiAuthFailure.
 */
package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure

/** Sign-in through the auth orchestrator's PiNxt flow. */
interface PiNxtAuthenticationRepository {
    suspend fun authenticate(requestorId: String, isOnPlant: Boolean): Either<ApiAuthFailure, Boolean>
    suspend fun checkAuthentication(requestorId: String, isOnPlant: Boolean): Either<ApiAuthFailure, Boolean>
    suspend fun getAccessToken(): Either<ApiAuthFailure, String>
    suspend fun refreshAccessToken(): Either<ApiAuthFailure, String>
}
