package com.velbelix.agency.api.auth.api

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Default backup error parser.
 */
fun <U> defaultErrorParser(errorBody: U, response: HttpResponse): ApiAuthFailure {
    // Only ErrorResponse gets a formatted message; any other U falls back to toString().
    val errorStr = when (errorBody) {
        is ErrorResponse -> "Error: ${errorBody.error} Description:${errorBody.errorDescription}"
        else -> errorBody.toString()
    }
    return ApiAuthFailure.HttpError(response.status.value, errorStr)
}

/**
 * Deserialize an http response into an Either<ApiAuthFailure,T> and optionally parse an error
 * using the custom errorParser if needed.
 */
internal suspend inline fun <reified T, reified U> handleHttpResponse(
    response: HttpResponse,
    errorParser: (U, HttpResponse) -> ApiAuthFailure = ::defaultErrorParser,
): Either<ApiAuthFailure, T> = if (response.status.isSuccess()) {
    Either.Right(response.body<T>())
} else {
    // The error body is deserialized as U. If that fails, the exception reaches the caller's catch
    // and becomes ApiAuthFailure.Exception, not HttpError.
    Either.Left(errorParser(response.body(), response))
}

/**
 * Execute an API get request and deserialize to an Either<ApiAuthFailure,T> creating the request
 * with the ktor builder lambda.
 */
internal suspend inline fun <reified T, reified U> HttpClient.getEither(
    url: String, crossinline block: HttpRequestBuilder.() -> Unit = {},
): Either<ApiAuthFailure, T> = try {
    handleHttpResponse<T, U>(get(url) { block() })
} catch (e: CancellationException) {
    // CancellationException is an Exception, so it must be caught before the general clause and
    // rethrown; otherwise coroutine cancellation would turn into a Left and the caller would keep
    // running.
    throw e
} catch (e: Exception) {
    // Network and deserialization errors become a Left here instead of being thrown.
    Either.Left(ApiAuthFailure.Exception(e))
}

/**
 * Execute an API post request and deserialize to an Either<ApiAuthFailure,T> creating the request
 * with the ktor builder lambda.
 */
internal suspend inline fun <reified T, reified U> HttpClient.postEither(
    url: String,
    errorParser: (U, HttpResponse) -> ApiAuthFailure = ::defaultErrorParser,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): Either<ApiAuthFailure, T> = try {
    // Only post takes a custom errorParser; get, put and delete always use defaultErrorParser.
    handleHttpResponse<T, U>(post(url) { block() }, errorParser)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Either.Left(ApiAuthFailure.Exception(e))
}

/**
 * Execute an API put request and deserialize to an Either<ApiAuthFailure,T> creating the request
 * with the ktor builder lambda.
 */
internal suspend inline fun <reified T, reified U> HttpClient.putEither(
    url: String, crossinline block: HttpRequestBuilder.() -> Unit = {},
): Either<ApiAuthFailure, T> = try {
    handleHttpResponse<T, U>(put(url) { block() })
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Either.Left(ApiAuthFailure.Exception(e))
}

/**
 * Execute an API delete request and deserialize to an Either<ApiAuthFailure,T> creating the request
 * with the ktor builder lambda.
 */
internal suspend inline fun <reified T, reified U> HttpClient.deleteEither(
    url: String, crossinline block: HttpRequestBuilder.() -> Unit = {},
): Either<ApiAuthFailure, T> = try {
    handleHttpResponse<T, U>(delete(url) { block() })
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Either.Left(ApiAuthFailure.Exception(e))
}
