package com.weather.pangea.network

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.release
import com.weather.pangea.core.retain

class HttpRequest(
    options: HttpRequestOptions,
    private val workDispatcher: WorkDispatcher,
    private val engine: HttpEngine
) {
    /**
     * The settings are built once from options, so every execute call and the web socket share the
     * same request definition.
     */
    val settings = HttpRequestSettings(options)

    /**
     * Executes this request and runs [processor] on the received response, which converts it into a result
     * (which may or may not be the same type as the response's payload), wrapping everything in
     * [HttpResult].
     *
     * * If [processor] throws an exception, it is returned as an [HttpInvalidResponse].
     * * If the underlying network request is unable to return a valid response, this function will
     * return one of the error [HttpResult] objects. That error might contain another exception object,
     * depending on the problem.
     */
    suspend fun <ResultT> execute(
        priority: Priority = Priority.NORMAL,
        processor: suspend (HttpResponse) -> ResultT
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            executeRequest(processor)
        }

    private suspend fun <ResultT> executeRequest(
        processor: suspend (HttpResponse) -> ResultT
    ): HttpResult<ResultT> = when (val wrappedResponse = engine.request(settings)) {
        is HttpIoFailure -> wrappedResponse
        is HttpInvalidResponse -> wrappedResponse
        is HttpFailure -> wrappedResponse
        is HttpSuccess -> try {
            // Any exception from processor, or from building the success value, is reported as
            // HttpInvalidResponse instead of propagating to the caller.
            wrappedResponse.result.toHttpResult { HttpSuccess(processor(it)) }
        } catch (e: Exception) {
            HttpInvalidResponse(e)
        }
    }

    /**
     * Executes this request and runs [processor] on the received response's raw string data (retrieved
     * with [HttpResponse.readText]), which converts it into a result (which may or may not be the same
     * type as the response's payload), wrapping everything in [HttpResult].
     *
     * * If [processor] throws an exception, it is returned as an [HttpInvalidResponse].
     * * If the underlying network request is unable to return a valid response, this function will
     * return one of the error [HttpResult] objects. That error might contain another exception object,
     * depending on the problem.
     */
    suspend fun <ResultT> executeForString(
        priority: Priority = Priority.NORMAL,
        processor: suspend (String) -> ResultT
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            // This calls executeRequest rather than execute, so the work is queued once under the
            // caller's priority instead of being enqueued again from inside a queued task.
            when (val wrappedResponse = executeRequest { it.readText() }) {
                is HttpIoFailure -> wrappedResponse
                is HttpInvalidResponse -> wrappedResponse
                is HttpFailure -> wrappedResponse
                is HttpSuccess -> try {
                    // Errors from readText surface through executeRequest's own catch. This try
                    // only covers the caller's processor, so both kinds end up as
                    // HttpInvalidResponse.
                    HttpSuccess(processor(wrappedResponse.result))
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }
        }

    /**
     * Executes this request and runs [processor] on the received response's raw byte data (retrieved
     * with [HttpResponse.readBytes]), which converts it into a result (which may or may not be the same
     * type as the response's payload), wrapping everything in [HttpResult].
     *
     * * If [processor] throws an exception, it is returned as an [HttpInvalidResponse].
     * * If the underlying network request is unable to return a valid response, this function will
     * return one of the error [HttpResult] objects. That error might contain another exception object,
     * depending on the problem.
     */
    suspend fun <ResultT> executeForBytes(
        priority: Priority = Priority.NORMAL,
        processor: suspend (ByteArray) -> ResultT
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            // Reading the bytes happens inside executeRequest, so a read failure comes back as an
            // error result and processor is never called.
            when (val wrappedResponse = executeRequest { it.readBytes() }) {
                is HttpIoFailure -> wrappedResponse
                is HttpInvalidResponse -> wrappedResponse
                is HttpFailure -> wrappedResponse
                is HttpSuccess -> try {
                    HttpSuccess(processor(wrappedResponse.result))
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }
        }

    /**
     * Executes this request and runs [processor] on the received response's raw floating-point data
     * (retrieved with [HttpResponse.readFloats]), which converts it into a result (which may or may
     * not be the same type as the response's payload), wrapping everything in [HttpResult].
     *
     * * If [processor] throws an exception, it is returned as an [HttpInvalidResponse].
     * * If the underlying network request is unable to return a valid response, this function will
     * return one of the error [HttpResult] objects. That error might contain another exception object,
     * depending on the problem.
     */
    suspend fun <ResultT> executeForFloats(
        endian: Endian,
        priority: Priority = Priority.NORMAL,
        processor: suspend (FloatArray) -> ResultT
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            // Byte order is applied when decoding the floats, so the same endian must match how
            // the server encoded the payload.
            when (val wrappedResponse = executeRequest { it.readFloats(endian) }) {
                is HttpIoFailure -> wrappedResponse
                is HttpInvalidResponse -> wrappedResponse
                is HttpFailure -> wrappedResponse
                is HttpSuccess -> try {
                    HttpSuccess(processor(wrappedResponse.result))
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }
        }

    /**
     * Executes this request and runs [processor] on the received response's raw [DataBuffer] data
     * (retrieved with [HttpResponse.dataBuffer]), which converts it into a result (which may or may
     * not be the same type as the response's payload), wrapping everything in [HttpResult].
     *
     * The [DataBuffer] passed to [processor] is released once [processor] finishes, so it must not
     * be used afterward.
     *
     * * If [processor] throws an exception, it is returned as an [HttpInvalidResponse].
     * * If the underlying network request is unable to return a valid response, this function will
     * return one of the error [HttpResult] objects. That error might contain another exception object,
     * depending on the problem.
     */
    suspend fun <ResultT> executeForDataBuffer(
        priority: Priority = Priority.NORMAL,
        processor: suspend (DataBuffer) -> ResultT
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            // The buffer is retained so it stays usable after executeRequest returns. This retain
            // is balanced by the release below, so the reference counts stay matched.
            when (val wrappedResponse = executeRequest { it.dataBuffer().also { it.retain() } }) {
                is HttpIoFailure -> wrappedResponse
                is HttpInvalidResponse -> wrappedResponse
                is HttpFailure -> wrappedResponse
                is HttpSuccess -> try {
                    // Failures in dataBuffer() were already turned into HttpInvalidResponse inside
                    // executeRequest, so this catch only sees processor failures.
                    val buffer = wrappedResponse.result
                    val result = try {
                        processor(buffer)
                    } finally {
                        // Released in finally so the retain above is undone even when processor
                        // throws. The exception still reaches the catch below and becomes an
                        // HttpInvalidResponse.
                        buffer.release()
                    }
                    HttpSuccess(result)
                } catch (e: Exception) {
                    HttpInvalidResponse(e)
                }
            }
        }

    /**
     * Executes this request and lets the engine stream the response body as an [InputStream] to
     * [processor], which converts it into a result wrapped in [HttpResult].
     */
    @InternalPangeaApi
    suspend fun <ResultT> executeStreaming(
        priority: Priority = Priority.NORMAL,
        processor: suspend (InputStream) -> Result<ResultT>
    ): HttpResult<ResultT> =
        workDispatcher.enqueue<HttpResult<ResultT>>(priority) {
            // There is no try/catch here. processor reports its outcome as a Result, and mapping
            // that into HttpResult is left to the engine.
            engine.stream(settings, processor)
        }

    /**
     * Executes this request and lets the engine download the response body to [file].
     */
    suspend fun executeForFile(
        file: String,
        priority: Priority = Priority.NORMAL
    ): HttpResult<String> =
        workDispatcher.enqueue<HttpResult<String>>(priority) { engine.downloadToFile(settings, file) }

    /**
     * This bypasses workDispatcher, so no priority or queueing applies to opening the socket.
     */
    fun webSocket(listener: WebSocketListener): WebSocket = engine.webSocket(settings, listener)
}
