/*
 * Contract for exchanging a code for an access token, plus a suspending clear.
 */
package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure

internal interface TokenRepository {

    suspend fun fetchAccessToken(code: String): Either<ApiAuthFailure, String>
    suspend fun clear()
}
