package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.proto.PbAccessToken

/** The app's registration with the sign-in service and the bearer token it signs REST calls with. */
interface AdobeDynamicClientRegistrationRepository {
    suspend fun checkBearerToken(): Either<ApiAuthFailure, Boolean>
    suspend fun clientRegistration(): Either<ApiAuthFailure, Boolean>
    suspend fun fetchBearerToken(): Either<ApiAuthFailure, PbAccessToken>
    suspend fun getBearerToken(): Either<ApiAuthFailure, String>
    suspend fun refreshBearerToken(): Either<ApiAuthFailure, PbAccessToken>
    suspend fun retrieveBearerToken(grantType: String, clientId: String, clientSecret: String): Either<ApiAuthFailure, Boolean>
}
