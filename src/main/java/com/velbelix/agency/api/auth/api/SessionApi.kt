/*
 * Opens authorization sessions for a chosen mvpd by posting form-encoded data to a path built from
 * the service provider. Both methods send the same three fields: the mvpd, plus the domain name
 * and redirect URL fixed at construction. They differ only in the path and in the success type
 * they decode. A 2xx reply is decoded and returned as Right, and other statuses are decoded as
 * ErrorResponse and mapped to HttpError. Any other exception except cancellation becomes
 * ApiAuthFailure.Exception.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import com.velbelix.agency.api.auth.data.SessionOnPlantResponse
import com.velbelix.agency.api.auth.data.SessionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Public constants whose text matches the form field names sent in the request bodies below.
 */
const val HEADER_REDIRECT_URL = "redirectUrl"
const val HEADER_DOMAIN_NAME = "domainName"
const val HEADER_MVPD = "mvpd"

internal class SessionApi(
    private val httpClient: HttpClient,
    serviceProvider: String,
    private val domainName: String,
    private val redirectUrl: String
) {

    /**
     * For serviceProvider "abc" this is
     * /authorchsvcv2/authorchestrationservice/api/v2/abc/sessions, and the value is inserted
     * without encoding.
     */
    private val sessionPath: String =
        "/authorchsvcv2/authorchestrationservice/api/v2/${serviceProvider}/sessions"

    /**
     * Same base with /onplant appended, so both endpoints share one provider segment.
     */
    private val onPlantSessionPath: String = "${sessionPath}/onplant"

    internal suspend fun createSession(
        mvpdId: String
    ): Either<ApiAuthFailure, SessionResponse> {
        // Builds the HttpError from the decoded body and the status code. For error "x" and
        // description "y" the message is "Error: x Description:y", with no space after the second
        // colon.
        val errorMap = { response: Any?, httpResponse: HttpResponse ->
            val message = if (response is ErrorResponse) {
                "Error: ${response.error} Description:${response.errorDescription}"
            } else {
                response.toString()
            }
            ApiAuthFailure.HttpError(httpResponse.status.value, message)
        }

        return try {
            val httpResponse = httpClient.post {
                url(sessionPath)
                contentType(ContentType.Application.FormUrlEncoded)
                // formUrlEncode percent-encodes each value, so a redirect URL containing ? or &
                // still travels as one field.
                setBody(
                    Parameters.build {
                        append("mvpd", mvpdId)
                        append("domainName", domainName)
                        append("redirectUrl", redirectUrl)
                    }.formUrlEncode()
                )
            }
            return if (httpResponse.status.isSuccess()) {
                httpResponse.body<SessionResponse>().right()
            } else {
                // If the error body does not decode as ErrorResponse, the exception is caught
                // below and surfaces as Exception rather than HttpError.
                errorMap(
                    httpResponse.body<ErrorResponse>(),
                    httpResponse
                ).left()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
    }

    internal suspend fun createOnPlantSession(
        mvpdId: String,
    ): Either<ApiAuthFailure, SessionOnPlantResponse> {
        val errorMap = { response: Any?, httpResponse: HttpResponse ->
            val message = if (response is ErrorResponse) {
                "Error: ${response.error} Description:${response.errorDescription}"
            } else {
                response.toString()
            }
            ApiAuthFailure.HttpError(httpResponse.status.value, message)
        }

        return try {
            val httpResponse = httpClient.post {
                url(onPlantSessionPath)
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    Parameters.build {
                        append("mvpd", mvpdId)
                        append("domainName", domainName)
                        append("redirectUrl", redirectUrl)
                    }.formUrlEncode()
                )
            }
            return if (httpResponse.status.isSuccess()) {
                httpResponse.body<SessionOnPlantResponse>().right()
            } else {
                errorMap(
                    httpResponse.body<ErrorResponse>(),
                    httpResponse
                ).left()
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine's cancellation is not turned into a Left.
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
    }
}
