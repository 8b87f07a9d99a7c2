/*
 * Fetches authentication profiles from a remote service over Ktor and returns each outcome as an
 * Either instead of throwing. Both getProfile overloads send a GET with the client id as a query
 * parameter and hand the request to profileApiCall. profileApiCall decodes a success body into the
 * caller's type. On a non-success status it decodes the error body and maps it through
 * onErrorResponse.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import com.velbelix.agency.api.auth.data.PiNxtAuthResponse
import com.velbelix.agency.api.auth.data.ProfilesResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * serviceProvider and mvpdId are put into the URL path as they are.
 */
class ProfileApi(
    private val httpClient: HttpClient,
    private val serviceProvider: String,
    private val appClientId: String,
) {
    internal suspend fun getProfile(): Either<ApiAuthFailure, PiNxtAuthResponse> =
        profileApiCall(
            block = {
                httpClient.get(
                    "/authorchsvcv2/authorchestrationservice/api/v2/$serviceProvider/profiles",
                ) {
                    parameter("client-id", appClientId)
                }
            },
            onErrorResponse = ::onErrorResponse,
        )

    /**
     * Adds mvpdId as an extra path segment and decodes into ProfilesResponse rather than
     * PiNxtAuthResponse.
     */
    internal suspend fun getProfile(mvpdId: String): Either<ApiAuthFailure, ProfilesResponse> =
        profileApiCall(
            block = {
                httpClient.get(
                    "/authorchsvcv2/authorchestrationservice/api/v2/$serviceProvider/profiles/$mvpdId",
                ) {
                    parameter("client-id", appClientId)
                }
            },
            onErrorResponse = ::onErrorResponse,
        )

    // Cancellation is rethrown; any other exception becomes ApiAuthFailure.Exception.
    private suspend inline fun <reified T> profileApiCall(
        block: suspend () -> HttpResponse,
        onErrorResponse: (ErrorResponse, HttpResponse) -> ApiAuthFailure,
    ): Either<ApiAuthFailure, T> =
        try {
            val response = block()
            if (response.status.isSuccess()) {
                // T is reified, so the return type each overload declares picks the decode target.
                response.body<T>().right()
            } else {
                // If the error body cannot be decoded as ErrorResponse, that throws and is caught
                // below as ApiAuthFailure.Exception, not HttpError.
                onErrorResponse(response.body<ErrorResponse>(), response).left()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }

    /**
     * With error "invalid" and description "expired", the message is "Error: invalid
     * Description:expired", with no space after the second colon.
     */
    private fun onErrorResponse(errorBody: Any?, response: HttpResponse): ApiAuthFailure =
        ApiAuthFailure.HttpError(
            response.status.value,
            if (errorBody is ErrorResponse)
                "Error: ${errorBody.error} Description:${errorBody.errorDescription}"
            else errorBody.toString()
        )
}
