/*
 * Turns OkHttp exchanges and failed requests into tracker events, choosing a GraphQL or generic
 * REST path from the Accept header. onApiCall and onApiException pick the path, and each path
 * fills a map keyed by QuantumCommonKeys with host, verb, path, query, code, timing, size and
 * trace id. The GraphQL paths also read the request body and pull out the operation name and type
 * with two lazily built regexes. Their event name comes from reporterEvents, while the generic
 * paths use fixed names. Response bodies are read only through peekBody, which leaves them unread
 * for the caller.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.ApiArchitectureType
import com.velbelix.agency.quantum.data.GraphQlOperationType
import com.velbelix.agency.quantum.data.QuantumClientServiceResult
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException

internal class QuantumApiReporter(
    private val keys: QuantumCommonKeys,
    private val reporterEvents: QuantumReporterEvents,
    private val tracker: QuantumTracker,
) {
    /**
     * Compiled on first use and then reused. Group 1 captures the operationName value, so
     * {"operationName":"GetUser"} gives GetUser. The pattern allows no space after the colon, so
     * "operationName": "GetUser" does not match.
     */
    private val operationNameRegex by lazy { MATCH_OPERATION_NAME.toRegex() }
    /**
     * Group 1 captures the text of the query field up to its first quote. Only the leading word of
     * that text is checked later.
     */
    private val operationTypeRegex by lazy { MATCH_OPERATION_TYPE.toRegex() }

    /**
     * The Accept header decides which path runs. On the GraphQL path, reading the request body can
     * throw IOException.
     */
    @Throws(IOException::class)
    fun onApiCall(request: Request, response: Response) {
        if (isGraphQlRequest(request)) {
            trackGraphQlApiCall(request, response)
        } else {
            trackGenericApiCall(request, response)
        }
    }

    /**
     * Uses the same split as onApiCall, but for a request that got no response. Only request data
     * and fixed failure values are recorded.
     */
    @Throws(IOException::class)
    fun onApiException(request: Request) {
        if (isGraphQlRequest(request)) {
            trackGraphQlApiException(request)
        } else {
            trackGenericApiException(request)
        }
    }

    /**
     * Returns null for a null body or when no operationName field matches. Callers then substitute
     * an empty string.
     */
    fun parseOperationName(body: String?): String? {
        if (body == null) return null
        return operationNameRegex.find(body)?.run { groupValues.getOrNull(MATCH_RESULT_ELEMENT_INDEX) }
    }

    /**
     * For example, "query":"mutation AddItem {…}" gives Mutation. "query":"{ user }" starts with
     * neither word and gives null. A missing query field falls back to an empty value and also
     * gives null.
     */
    fun parseOperationType(body: String?): GraphQlOperationType? {
        if (body == null) return null
        val value = operationTypeRegex.find(body)?.run {
            groupValues.getOrNull(MATCH_RESULT_ELEMENT_INDEX)
        } ?: ""
        return when {
            value.startsWith(MATCH_OPERATION_TYPE_QUERY) -> GraphQlOperationType.Query
            value.startsWith(MATCH_OPERATION_TYPE_MUTATION) -> GraphQlOperationType.Mutation
            else -> return null
        }
    }

    private fun isGraphQlRequest(request: Request): Boolean {
        // With no Accept header the chain yields null, and null == true is false. Such requests
        // take the generic path.
        return request.header(ACCEPT_HEADER_KEY)?.contains(GRAPHQL_ACCEPT_HEADER_VALUE) == true
    }

    private fun trackGraphQlEvent(data: Map<String, Any>) {
        // The name is looked up on every call rather than stored.
        val eventName = reporterEvents.event(QuantumEvent.ApiCallGraphQl).name
        // A blank event name disables GraphQL reporting
        if (eventName.isBlank()) return
        tracker.track(eventName, data)
    }

    private fun trackGenericApiCall(request: Request, response: Response) {
        // OkHttp counts codes 200 to 299 as successful.
        val entrySuccess =
            response.isSuccessful

            // For example, sent at 1000 ms and received at 1250 ms gives 250. A negative
            // difference is clamped to 0 before the Int conversion.
            val apiResponseTime =
                (response.receivedResponseAtMillis - response.sentRequestAtMillis).coerceAtLeast(0L)
            // OkHttp reports -1 when the length is unknown, and -1 also covers a missing body. In
            // both cases the size key is left out below.
            val apiResponseSize: Long = response.body?.contentLength() ?: -1
            // Prefers x-raven-request-id and falls back to x-trace-id. If neither header is
            // present, no trace key is added.
            val traceId = response.run {
                header(RAVEN_TRACE_ID_HEADER) ?: header(TRACE_ID_HEADER)
            }

        val data = mutableMapOf<String, Any>(
            keys.apiArchitecture to ApiArchitectureType.Rest.apiArchitecture,
            keys.apiHost to request.url.host,
            keys.apiHttpVerb to request.method,
            keys.apiPath to request.url.encodedPath,
            keys.apiQueryParameters to (request.url.encodedQuery ?: ""),
            keys.apiResponseCode to response.code.toString(),
            keys.apiResponseTime to apiResponseTime.toInt(),
                keys.operationSuccess to entrySuccess
        ).apply {
            // The label is required here. Inside apply on a MutableMap, a plain keys would resolve
            // to the map's own key set, not the QuantumCommonKeys field.
            if (apiResponseSize != -1L) put(this@QuantumApiReporter.keys.apiResponseSize, apiResponseSize.toInt())
            if (traceId != null) put(this@QuantumApiReporter.keys.apiTraceId, traceId)
        }

        if (response.isSuccessful) {
            tracker.track("All_Generic_API_Call_Success", data)
        } else {
            // The response text is added only on failure. It holds the peeked body, or "error"
            // when there is no body or peeking throws.
            data[keys.apiResponseText] = response.peekBodyStringOrNull() ?: "error"
            tracker.track("All_Generic_API_Call_Failure", data.toMap())
        }
    }

    private fun trackGenericApiException(request: Request) {
        // No response exists here, so code, text and time are fixed values and success is false.
        val data = mapOf(
            keys.apiArchitecture to ApiArchitectureType.Rest.apiArchitecture,
            keys.apiHost to request.url.host,
            keys.apiHttpVerb to request.method,
            keys.apiPath to request.url.encodedPath,
            keys.apiQueryParameters to (request.url.query ?: ""),
            keys.apiResponseCode to "403",
            keys.apiResponseText to "error",
            keys.apiResponseTime to 0,
            keys.operationSuccess to false,
        )
        tracker.track("All_Generic_API_Call_Failure", data)
    }

    @Throws(IOException::class)
    private fun trackGraphQlApiCall(request: Request, response: Response) {
            // Read first because both operation parsers need it. A null request body yields empty
            // text, so both parsers return null and those fields become empty strings.
            val requestBody = request.readRequestBody()
            val entrySuccess =
                response.isSuccessful
            val apiResponseTime =
                (response.receivedResponseAtMillis - response.sentRequestAtMillis).coerceAtLeast(0L)
            val apiResponseSize: Long = response.body?.contentLength() ?: -1
            val traceId = response.run {
             header(RAVEN_TRACE_ID_HEADER) ?: header(TRACE_ID_HEADER)
            }
            // Turns the same success flag into a QuantumClientServiceResult, whose result string
            // is sent alongside operationSuccess.
            val clientServiceResult = when (entrySuccess) {
                true -> QuantumClientServiceResult.Success
                false -> QuantumClientServiceResult.Failure
            }

        val data = mutableMapOf<String, Any>(
            keys.apiArchitecture to ApiArchitectureType.Gql.apiArchitecture,
            keys.apiClientServiceResult to clientServiceResult.result,
            keys.apiGqlOperationName to (parseOperationName(requestBody) ?: ""),
            keys.apiGqlOperationType to (parseOperationType(requestBody)?.operationType ?: ""),
            keys.apiHost to request.url.host,
            keys.apiHttpVerb to request.method,
            keys.apiPath to request.url.encodedPath,
            keys.apiQueryParameters to (request.url.encodedQuery ?: ""),
            keys.apiResponseCode to response.code.toString(),
            keys.apiResponseTime to apiResponseTime.toInt(),
                keys.apiResponseText to when (entrySuccess) {
                    true -> ""
                    false -> response.peekBodyStringOrNull() ?: ""
                },
                keys.operationSuccess to entrySuccess
        ).apply {
            // These are the same conditional size and trace id entries as on the generic path, and
            // they need the label for the same reason.
            if (apiResponseSize != -1L) put(this@QuantumApiReporter.keys.apiResponseSize, apiResponseSize.toInt())
            if (traceId != null) put(this@QuantumApiReporter.keys.apiTraceId, traceId)
        }

            trackGraphQlEvent(data)
    }

    @Throws(IOException::class)
    private fun trackGraphQlApiException(request: Request) {
        // The request body is still readable here, so the operation name and type are reported
        // even without a response.
        val requestBody = request.readRequestBody()

            val data = mapOf(
                keys.operationSuccess to false,
                keys.apiArchitecture to ApiArchitectureType.Gql.apiArchitecture,
                keys.apiResponseCode to 0,
                keys.apiClientServiceResult to QuantumClientServiceResult.Failure.result,
                keys.apiResponseTime to 0,
                keys.apiQueryParameters to (request.url.encodedQuery ?: ""),
                keys.apiHost to request.url.host,
                keys.apiPath to request.url.encodedPath,
                keys.apiHttpVerb to request.method,
                keys.apiGqlOperationName to (parseOperationName(requestBody) ?: ""),
                keys.apiGqlOperationType to (parseOperationType(requestBody)?.operationType ?: ""),
            )
            trackGraphQlEvent(data)
    }

    @Throws(IOException::class)
    private fun Request.readRequestBody(): String {
        // The body is written into a new Buffer and read back as UTF-8. An IOException from
        // writeTo propagates to the caller.
        val requestBodyClone = Buffer()
        body?.writeTo(requestBodyClone)
        return requestBodyClone.readUtf8()
    }

    private fun Response.peekBodyStringOrNull(): String? {
        return try {
            body?.let {
                // Long.MAX_VALUE lets peekBody copy the whole body into memory while the original
                // stays unread. Any exception gives null instead of propagating.
                peekBody(Long.MAX_VALUE).string()
            }
        } catch (e: Exception) {
            null
        }
    }
}

private const val ACCEPT_HEADER_KEY = "Accept"
private const val MATCH_RESULT_ELEMENT_INDEX = 1
/**
 * Checked with contains, so an Accept header that lists several types still matches when this one
 * is among them.
 */
private const val GRAPHQL_ACCEPT_HEADER_VALUE = "application/graphql-response+json"
private const val RAVEN_TRACE_ID_HEADER = "x-raven-request-id"
private const val TRACE_ID_HEADER = "x-trace-id"
private const val MATCH_OPERATION_TYPE = "\"query\":\"([^\"]+)\""
private const val MATCH_OPERATION_TYPE_QUERY = "query"
private const val MATCH_OPERATION_TYPE_MUTATION = "mutation"
private const val MATCH_OPERATION_NAME = "\"operationName\":\"([^\"]+)\""
