/*
 * Issues a logout GET for one provider and returns an Either: a success status gives the parsed
 * LogoutResponse, any other status becomes an ApiAuthFailure via defaultErrorParser, and thrown
 * exceptions become ApiAuthFailure.Exception.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import com.velbelix.agency.api.auth.data.LogoutResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

internal class LogoutApi(private val httpClient: HttpClient, serviceProvider: String) {
    private val logoutUrl = "/authorchsvcv2/authorchestrationservice/api/v2/$serviceProvider/logout"

    /**
     * Appends the id as the last path segment, so provider "sp" and id "m1" give
     * .../v2/sp/logout/m1.
     */
    private fun logoutUrl(mvpd: String) = "$logoutUrl/$mvpd"

    internal suspend fun logout(
        mvpdId: String,
        redirectUrl: String,
        partnerFrameworkStatus: String? = null,
    ): Either<ApiAuthFailure, LogoutResponse> {
        return try {
            val response = httpClient.get(logoutUrl(mvpdId)) {
                url { parameters.append(QUERY_REDIRECT_URL, redirectUrl) }
                headers {
                    // The header is sent only when a status is given; null leaves it out.
                    partnerFrameworkStatus?.let { append("AP-Partner-Framework-Status", it) }
                }
            }
            if (response.status.isSuccess()) {
                response.body<LogoutResponse>().right()
            } else {
                defaultErrorParser(response.body<ErrorResponse>(), response).left()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
    }
}
