/*
 * Posts a single-logout request through the supplied HttpClient and reports the outcome as an
 * Either instead of throwing. A 2xx status gives Right(Unit), and any other result becomes an
 * ApiAuthFailure on the Left.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

internal class PiNxtLogoutApi(
    private val httpClient: HttpClient,
) {
    private val piNxtLogoutUrl = "/auth/oauth/v2/logout/single"

    internal suspend fun logout(): Either<ApiAuthFailure, Unit> {
        return try {
            val response: HttpResponse = httpClient.post(piNxtLogoutUrl)
            if(response.status.isSuccess()) {
                response.body<Unit>().right()
            } else {
                // If this body cannot be read as ErrorResponse, the thrown exception lands in the
                // generic catch, so the caller gets Exception rather than HttpError.
                val errorType = response.body<ErrorResponse>()
                val error = "Error: ${errorType.error} Description:${errorType.errorDescription}"
                ApiAuthFailure.HttpError(
                    errorCode = response.status.value,
                    description = error
                ).left()
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of becoming a Left.
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
    }
}
