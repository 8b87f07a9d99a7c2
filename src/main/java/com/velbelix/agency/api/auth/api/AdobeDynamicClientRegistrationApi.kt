/*
 * Retrofit endpoints for registering the app and fetching its bearer token. Through the Arrow
 * adapter, failures come back as a Left CallError instead of being thrown.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.retrofit.adapter.either.networkhandling.CallError
import com.velbelix.agency.api.auth.data.BearerTokenResponse
import com.velbelix.agency.api.auth.data.ClientRegistrationResponse
import com.velbelix.agency.api.auth.data.DCRRegistrationRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Registers the app with the sign-in service and fetches the bearer token for its REST calls. */
interface AdobeDynamicClientRegistrationApi {
    @POST("o/client/register")
    suspend fun clientRegistration(@Body request: DCRRegistrationRequest): Either<CallError, ClientRegistrationResponse>

    /**
     * The token request is form-encoded, with the client id and secret sent as fields next to the
     * grant type.
     */
    @FormUrlEncoded
    @POST("o/client/token")
    suspend fun retrieveBearerToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): Either<CallError, BearerTokenResponse>
}
