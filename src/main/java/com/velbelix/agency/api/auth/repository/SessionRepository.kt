/*
 * Contract for starting an auth session for an mvpdId, with optional on-plant auto authentication
 * tried first.
 */
package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure

interface SessionRepository {
    suspend fun createSession(
        disableAutoAuthFallback: Boolean,
        mvpdId: String,
        onPlant: Boolean = false,
    ): Either<ApiAuthFailure, SessionData>
}
