package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtToken

/** The stored PiNxt tokens and when to fetch or refresh them. */
interface PiNxtTokenRepository {
    suspend fun getTokens(): Either<ApiAuthFailure, PbPiNxtToken>
    suspend fun clear(): AuthData
    suspend fun shouldFetchToken(): Boolean
    suspend fun shouldRefreshToken(): Boolean
}
