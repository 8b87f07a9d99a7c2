/*
 * Exchanges an authorization code for a token response by posting a form-encoded request with the
 * app's client id to a token path on the given HttpClient. Results come back as Either: a decoded
 * token on success, an HttpError with the status and server error text on a non-success status, or
 * an Exception failure for blank input or any thrown error.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import com.velbelix.agency.api.auth.data.PiNxtTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

private const val BODY_PARAMETER_CLIENT_ID = "client_id"

private const val BODY_PARAMETER_CODE = "code"

private const val BODY_PARAMETER_GRANT_TYPE = "grant_type"

private const val GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"

/**
 * Token exchange operations.
 */
class TokenApi internal constructor(
    private val httpClient: HttpClient,
    private val appClientId: String,
) {
    /**
     * Exchanges an authorization code for tokens.
     */
    internal suspend fun getToken(code: String): Either<ApiAuthFailure, PiNxtTokenResponse> {
        // A blank code is rejected before any network call and is returned as a failure, not
        // thrown.
        if (code.isBlank()) {
            return ApiAuthFailure.Exception(
                IllegalArgumentException("Authorization code cannot be empty or blank")
            ).left()
        }

        return try {
            val response = httpClient.post("/auth/oauth/v2/token") {
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    Parameters.build {
                        append(BODY_PARAMETER_CLIENT_ID, appClientId)
                        append(BODY_PARAMETER_CODE, code)
                        append(BODY_PARAMETER_GRANT_TYPE, GRANT_TYPE_AUTHORIZATION_CODE)
                    }.formUrlEncode()
                )
            }
            // isSuccess accepts the whole 2xx range, so a 201 status still decodes a token body.
            if (response.status.isSuccess()) {
                response.body<PiNxtTokenResponse>().right()
            } else {
                // If decoding the error body throws, the catch below returns an Exception failure
                // instead of an HttpError.
                val err = response.body<ErrorResponse>()
                val errorMessage = "Error: ${err.error} Description:${err.errorDescription}"
                ApiAuthFailure.HttpError(response.status.value, errorMessage).left()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates; the
            // general Exception catch would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
    }
}
