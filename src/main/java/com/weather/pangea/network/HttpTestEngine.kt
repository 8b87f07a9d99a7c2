/*
 * Stands in for a real HTTP engine in tests by answering each request from canned results instead
 * of the network. Each call to request stores its normalized settings in a history list, then
 * looks up a registered result under a key built by normalize followed by
 * clearPropertiesNotInRequest. Results are registered through setResponse, which returns a
 * TestRequest holding that same key, and they take effect only once withResponse, withIoFailure or
 * withFailure is called. The stream and downloadToFile methods both go through request, so they
 * share its history, lookup and callbacks.
 */
package com.weather.pangea.network

import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.compress
import com.weather.pangea.core.toInputStream
import java.io.IOException
import javax.annotation.CheckReturnValue

/**
 * Test Http engine useful for unit testing
 * Example usage:
 * ```
 *  private val engine = HttpTestEngine()
 *
 * @Before
 * fun setup() {
 *     engine.clearHistory()
 * }
 *
 * @Test
 * fun testYay() {
 *     engine.setResponse(url) {
 *         method = GET
 *     }.withResponse {
 *         statusCode = 200
 *         message = "OK"
 *         headers += "Content-Type" to ContentType.JSON
 *         text = "{}"
 *     }
 * }
 * ```
 */
@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_API_USAGE_ERROR", "EXPERIMENTAL_UNSIGNED_LITERALS")
class HttpTestEngine : HttpEngine {
    /**
     * The key is made by normalize followed by clearPropertiesNotInRequest, and request must build
     * its lookup key the same way to find it. Registering the same key again replaces the earlier
     * result and callback.
     */
    private val responseMap = mutableMapOf<HttpRequestSettings, Pair<HttpResult<TestResponse>, Callback>>()
    /**
     * Holds the normalized but uncleared settings of every call, in call order. Only clearHistory
     * empties it.
     */
    private val _requests = mutableListOf<HttpRequestSettings>()

    /**
     * The getter returns the backing list itself, so a reference taken earlier also shows requests
     * made later.
     */
    val requests: List<HttpRequestSettings>
        get() = _requests

    override suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse> {
        val normalizedRequestSettings = requestSettings.normalize()
        _requests.add(normalizedRequestSettings)
        // A request with no match yields a 404 HttpFailure with empty headers and a no-op
        // callback, so it still appears in the history.
        val (result, callback) = responseMap.getOrElse(normalizedRequestSettings.clearPropertiesNotInRequest()) {
            val defaultCallback: Callback = {}
            HttpFailure(404, "Unknown request $normalizedRequestSettings", emptyMap()) to defaultCallback
        }
        // The callback gets the caller's original settings rather than the normalized ones. It
        // runs for failures as well as successes.
        callback(requestSettings)
        return if (requestSettings.autoUncompress) {
            result
        } else {
            // The caller expects compressed bytes when auto uncompress is off
            when (result) {
                is HttpIoFailure, is HttpInvalidResponse, is HttpFailure -> result
                is HttpSuccess -> try {
                    // If compressing throws, the caller receives HttpInvalidResponse instead of
                    // the success.
                    val bytes = result.result.bytes.compress()
                    HttpSuccess(result.result.copy(bytes = bytes))
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }
        }
    }

    /**
     * The body is read fully into memory and then handed to processor as a fresh stream. Any
     * exception from reading or from processor becomes HttpInvalidResponse.
     */
    @InternalPangeaApi
    override suspend fun <DataT> stream(
        requestSettings: HttpRequestSettings,
        processor: suspend (stream: InputStream) -> Result<DataT>
    ): HttpResult<DataT> =
        when (val result = request(requestSettings)) {
            is HttpIoFailure -> result
            is HttpInvalidResponse -> result
            is HttpFailure -> result
            is HttpSuccess -> try {
                val httpResponse = result.result
                // A registered TestResponse always comes back from request as HttpSuccess, even
                // for a status such as 500. Here it becomes an HttpFailure whenever isSuccess is
                // false.
                if (httpResponse.isSuccess) {
                    val bytes = httpResponse.readBytes()
                    processor(bytes.toInputStream()).toHttpResult()
                } else {
                    HttpFailure(httpResponse.statusCode, httpResponse.message, httpResponse.headers)
                }
            } catch (e: Exception) {
                HttpInvalidResponse(e)
            }
        }

    /**
     * Nothing is written to the file. On success the result is just the path that was passed in.
     */
    override suspend fun downloadToFile(
        requestSettings: HttpRequestSettings,
        file: String
    ): HttpResult<String> =
        when (val result = request(requestSettings)) {
            is HttpIoFailure -> result
            is HttpInvalidResponse -> result
            is HttpFailure -> result
            is HttpSuccess -> try {
                val response = result.result
                if (response.isSuccess) {
                    HttpSuccess(file)
                } else {
                    HttpFailure(response.statusCode, response.message, response.headers)
                }
            } catch (e: Exception) {
                HttpInvalidResponse(e)
            }
        }

    override fun webSocket(
        requestSettings: HttpRequestSettings,
        listener: WebSocketListener
    ): WebSocket =
        throw UnsupportedOperationException("WebSockets are not supported in HttpTestEngine")

    /**
     * Sets the response for a given request. The request is based on the context of the builder.
     * Must call [TestRequest.withResponse], [TestRequest.withIoFailure] or [TestRequest.withFailure]
     * to actually register the response.
     */
    @CheckReturnValue
    fun setResponse(url: String, configurer: HttpRequestOptions.() -> Unit = {}): TestRequest {
        // Builds the settings exactly as a caller of request would, so the key built by
        // TestRequest matches real calls to the same URL and options.
        val options = HttpRequestOptions(url).apply(configurer)
        return TestRequest(HttpRequestSettings(options))
    }

    /**
     * Clears the history of requests made
     */
    fun clearHistory() {
        _requests.clear()
    }

    /**
     * The lookup key is computed once, when the object is made. withCallback must be called before
     * the with-result methods, because each of them stores the callback as it is at that moment.
     */
    inner class TestRequest(requestSettings: HttpRequestSettings) {
        private val requestSettings = requestSettings.normalize().clearPropertiesNotInRequest()
        private var callback: Callback = {}

        /**
         * Sets a callback invoked when the request is made
         */
        fun withCallback(callback: Callback): TestRequest = apply {
            this.callback = callback
        }

        /**
         * Defines what the given response should be
         */
        fun withResponse(configurer: HttpResponseOptions.() -> Unit) {
            val options = HttpResponseOptions().apply(configurer)
            // An explicit statusCode always wins. Otherwise empty content gives 204 and any
            // content gives 200, so a one-byte body would give 200.
            val statusCode = options.statusCode ?: run {
                if (options.content.isEmpty()) {
                    204 // No Content
                } else {
                    200 // OK
                }
            }
            val response = TestResponse(statusCode, options.message, options.headers, options.content)
            responseMap.put(requestSettings, HttpSuccess(response) to callback)
        }

        /**
         * Defines the response as an IO error
         */
        fun withIoFailure(ioFailure: IOException) {
            responseMap[requestSettings] = HttpIoFailure(ioFailure) to callback
        }

        /**
         * Defines the response as an Http error
         */
        fun withFailure(failure: HttpFailure) {
            // The failure is stored as is and returned unchanged, even when autoUncompress is off.
            responseMap[requestSettings] = failure to callback
        }
    }
}
