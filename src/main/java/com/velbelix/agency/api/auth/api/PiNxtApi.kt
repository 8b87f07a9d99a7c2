/*
 * Retrofit endpoints for the PiNxt flow. Auth sends the PKCE challenge and answers with an auth
 * code, getToken trades that code plus the matching verifier for tokens, and refreshToken trades
 * the refresh token for new ones. Device info, the device identifier and the authorization token
 * travel as headers, and the rest as form fields. Failures come back as a Left CallError.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.retrofit.adapter.either.networkhandling.CallError
import com.velbelix.agency.api.auth.data.PiNxtAuthResponse
import com.velbelix.agency.api.auth.data.PiNxtTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The auth orchestrator's PiNxt sign-in: authentication with a PKCE challenge, then the code
 * exchanged for tokens and the tokens refreshed.
 */
interface PiNxtApi {
    @FormUrlEncoded
    @POST("auth/oauth/v2/authorize")
    suspend fun auth(
        @Header(HEADER_X_DEVICE_INFO) deviceInfo: String,
        @Field("report_user_data") reportUserData: Boolean,
        @Field("client_id") clientId: String,
        @Field("code_challenge") pkceChallenge: String,
        @Header(HEADER_AP_DEVICE_IDENTIFIER) deviceId: String,
        @Field("device_type") deviceType: String,
        @Field("on_plant") isOnPlantDevice: Boolean,
        @Field("requestor_id") requestorId: String,
        @Header(HEADER_AUTHORIZATION) token: String,
    ): Either<CallError, PiNxtAuthResponse>

    /**
     * The grant type is fixed in the query string of each token path rather than sent as a form
     * field.
     */
    @FormUrlEncoded
    @POST("auth/oauth/v2/token?grant_type=authorization_code")
    suspend fun getToken(
        @Header(HEADER_X_DEVICE_INFO) deviceInfo: String,
        @Field("client_id") piNxtClientId: String,
        @Field("code") authCode: String,
        @Field("code_verifier") pkceVerifier: String,
    ): Either<CallError, PiNxtTokenResponse>

    @FormUrlEncoded
    @POST("auth/oauth/v2/token?grant_type=refresh_token")
    suspend fun refreshToken(
        @Header(HEADER_X_DEVICE_INFO) deviceInfo: String,
        @Header(HEADER_AP_DEVICE_IDENTIFIER) deviceId: String,
        @Field("device_type") tvDeviceId: String,
        @Field("client_id") piNxtClientId: String,
        @Field("refresh_token") refreshToken: String,
        @Header(HEADER_AUTHORIZATION) authToken: String,
        @Field("requestor_id") requestorId: String,
    ): Either<CallError, PiNxtTokenResponse>
}
