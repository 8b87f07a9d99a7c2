package com.weather.pangea.network

import java.io.IOException

/**
 * The outcome of an HTTP request: a [HttpSuccess] with its result, or one of the failures. The
 * failures carry no result, so each of them is a result of any type.
 */
sealed class HttpResult<out ResultT> {
    /**
     * The result, or the failure as an exception whose message says what failed to [details].
     */
    fun toResult(details: String): Result<ResultT> = when (this) {
        is HttpSuccess -> Result.success(result)
        is HttpFailure -> Result.failure(toException("Unable to $details"))
        is HttpIoFailure -> Result.failure(failure)
        is HttpInvalidResponse -> Result.failure(failure)
    }
}

class HttpSuccess<out ResultT>(val result: ResultT) : HttpResult<ResultT>() {
    override fun toString(): String = "HttpSuccess($result)"
}

/**
 * The server answered with a status code other than 2xx.
 */
class HttpFailure(
    val statusCode: Int,
    val message: String,
    val headers: Map<String, List<String>>,
) : HttpResult<Nothing>() {
    /**
     * A 4xx status: the request itself was refused, so repeating it will not help.
     */
    fun isClientError(): Boolean = statusCode in 400..499

    fun toException(message: String): IOException = IOException("$message: HTTP $statusCode ${this.message}")

    override fun toString(): String = "HttpFailure($statusCode, $message)"
}

/**
 * The request could not be sent or its answer could not be read.
 */
class HttpIoFailure(val failure: IOException) : HttpResult<Nothing>() {
    override fun toString(): String = "HttpIoFailure($failure)"
}

/**
 * The answer arrived but could not be processed.
 */
class HttpInvalidResponse(val failure: Exception) : HttpResult<Nothing>() {
    override fun toString(): String = "HttpInvalidResponse($failure)"
}

/**
 * Runs [processor] on a successful response, or gives the [HttpFailure] of its status; the response
 * is disposed afterwards.
 */
suspend fun <ResultT> HttpResponse.toHttpResult(
    processor: suspend (HttpResponse) -> HttpResult<ResultT>,
): HttpResult<ResultT> = try {
    if (isSuccess) processor(this) else HttpFailure(statusCode, message, headers)
} finally {
    dispose()
}

fun <ResultT> Result<ResultT>.toHttpResult(): HttpResult<ResultT> =
    fold({ HttpSuccess(it) }, { HttpInvalidResponse(it as? Exception ?: RuntimeException(it)) })
