/*
 * Sends a single POST to a registration path built from the service provider name and returns an
 * Either: the decoded ClientRegistrationResponse on a success status, or an ApiAuthFailure built
 * from the error body or from a caught exception.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ClientRegistrationResponse
import com.velbelix.agency.api.auth.data.ErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

class DynamicClientRegistrationApi(private val httpClient: HttpClient, serviceProvider: String) {

    /**
     * The path has no scheme or host, so those must come from how httpClient is configured.
     */
    private val clientRegistrationUrl      = "/authorchsvcv2/authorchestrationservice/o/client/$serviceProvider/register"

    suspend fun registerClient(): Either<ApiAuthFailure, ClientRegistrationResponse> {

        return try {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(clientRegistrationUrl)
            }
            val response = HttpStatement(builder, httpClient).execute()

            // Any non-2xx status is decoded as an ErrorResponse. If that body cannot be decoded,
            // the exception falls through to the generic catch below.
            if (response.status.isSuccess()) {
                response.body<ClientRegistrationResponse>().right()
            } else {
                defaultErrorParser(response.body<ErrorResponse>(), response).left()
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Network and deserialization errors are returned as a Left value rather than thrown.
            ApiAuthFailure.Exception(e).left()
        }
    }
}
