/*
 * Calls the orchestrator's decision endpoints (preauthorize, authorize and authorize/temppass) for
 * one mvpd id and a list of resources, and returns Arrow Either values. Each call posts
 * {"resources": [...]} to a path built from decisionPath and decodes a success body into its
 * response type. On a non-2xx status it decodes an ErrorResponse and maps it to an ApiAuthFailure.
 * Any other exception becomes ApiAuthFailure.Exception, while coroutine cancellation is rethrown.
 */
package com.velbelix.agency.api.auth.api

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.DecisionResponse
import com.velbelix.agency.api.auth.data.ErrorResponse
import com.velbelix.agency.api.auth.data.PiNxtAuthResponse
import com.velbelix.agency.api.auth.data.PreAuthorizeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

private const val AUTHORIZE_PATH = "authorize"

private const val PRE_AUTHORIZE_PATH = "preauthorize"

private const val TEMP_PASS_PATH = "authorize/temppass"

class DecisionApi(
    private val httpClient: HttpClient,
    private val appClientId: String,
    serviceProvider: String,
) {
    /**
     * with makes "decisions" the receiver, so this is that literal; for serviceProvider "sp" the
     * path is /authorchsvcv2/authorchestrationservice/api/v2/sp/decisions.
     */
    private val decisionPath = with("decisions") {
        "/authorchsvcv2/authorchestrationservice/api/v2/$serviceProvider/$this"
    }

    /**
     * Appends a resource to decisionPath; for example, url("authorize/m1") gives
     * .../sp/decisions/authorize/m1.
     */
    private fun url(resource: String): String =
        "$decisionPath/$resource"

    /**
     * This method calls the preauthorize api endpoint.
     *
     * @param mvpdId mvpd id
     * @param resources requested resources.
     * @return [Either] holding a [PreAuthorizeResponse] object or an [ApiAuthFailure].
     */
    internal suspend fun preAuthorize(
        mvpdId: String,
        resources: List<String>
    ): Either<ApiAuthFailure, PreAuthorizeResponse> = try {
        val response = httpClient.post {
            // this@DecisionApi is needed because, inside the request builder, an unqualified url
            // resolves to the builder's own url function.
            url(this@DecisionApi.url("preauthorize/$mvpdId"))
            setBody(mapOf("resources" to resources))
        }

        if (response.status.isSuccess()) {
            response.body<PreAuthorizeResponse>().right()
        } else {
            // If the error body itself fails to decode, the thrown exception reaches the generic
            // catch and becomes ApiAuthFailure.Exception.
            val errorBody = response.body<ErrorResponse>()
            defaultErrorParser(errorBody, response).left()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiAuthFailure.Exception(e).left()
    }

    /**
     * This method calls the authorize api endpoint.
     *
     * @param mvpdId mvpd id
     * @param resources requested resources.
     * @return [Either] holding a [DecisionResponse] object or an [ApiAuthFailure].
     */
    internal suspend fun authorize(
        mvpdId: String,
        resources: List<String>
    ): Either<ApiAuthFailure, DecisionResponse> = try {
        val response = httpClient.post {
            url(this@DecisionApi.url("authorize/$mvpdId"))
            setBody(mapOf("resources" to resources))
        }
        if (response.status.isSuccess()) {
            response.body<DecisionResponse>().right()
        } else {
            val errorBody = response.body<ErrorResponse>()
            defaultErrorParser(errorBody, response).left()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiAuthFailure.Exception(e).left()
    }

    /**
     * This method calls the authorize api endpoint for requesting temp pass.
     *
     * @param mvpdId mvpd id
     * @param resources requested resources.
     * @return [Either] holding a [PiNxtAuthResponse] object or an [ApiAuthFailure].
     */
    internal suspend fun authorizeTempPass(
        mvpdId: String,
        resources: List<String>
    ): Either<ApiAuthFailure, PiNxtAuthResponse> =
        try {
            // Unlike the other calls, temp pass errors map to HttpError with the status code and
            // the nested authOrchServiceResp error, which is empty when absent; for example, a 403
            // with no nested response gives HttpError(403, "").
            val errorParser = { error: ErrorResponse, response: HttpResponse ->
                ApiAuthFailure.HttpError(
                    response.status.value,
                    error.authOrchServiceResp?.error ?: ""
                )
            }

            val response = httpClient.post {
                url(this@DecisionApi.url("authorize/temppass/$mvpdId"))
                setBody(mapOf("resources" to resources))
                // Only the temp pass call sends the app client id, as the client-id query
                // parameter.
                parameter("client-id", appClientId)
            }
            if (response.status.isSuccess()) {
                response.body<PiNxtAuthResponse>()
                    .right()
            } else {
                val errorBody = response.body<ErrorResponse>()
                errorParser(errorBody, response).left()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiAuthFailure.Exception(e).left()
        }
}
