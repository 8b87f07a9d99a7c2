package com.weather.pangea.source

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Attempts to get the result from a HTTP request
 *
 * This method will map IO failures and invalid responses into [Result.failure]
 * In the case of an HTTP client error, it will use [failureResult] to pull in an expected
 * default value, and construct an [Result.success] with that. If no default can
 * be provided, this method will use [toException] on the [HttpFailure] instead.
 */
@OptIn(ExperimentalContracts::class)
suspend inline fun <ResultT> HttpResult<ResultT>.handleHttpErrors(
    tag: String,
    details: String,
    failureResult: suspend () -> ResultT?,
): Result<ResultT> {
    // The contract lets callers assign captured vals inside failureResult, since it runs at most
    // once and only during this call.
    contract {
        callsInPlace(failureResult, InvocationKind.AT_MOST_ONCE)
    }
    // Only client errors are offered a default; server errors, IO failures and invalid responses
    // go straight to toResult.
    return if (this is HttpFailure && this.isClientError()) {
        // A null default falls through to the run block, so the call still returns the failure
        // result.
        failureResult()
            ?.also {
                // The failure is still logged even though a success built from the default is
                // returned.
                Logger.w(tag) { "Failed to $details" }
            }?.let { Result.success(it) }
            ?: run {
                Logger.w(tag) { "Unable to create default value for $details" }
                this.toResult(details)
            }
    } else {
        this.toResult(details)
    }
}

/**
 * Returns the result of a successful request, or logs the failure and returns null.
 */
@OptIn(ExperimentalContracts::class)
inline fun <ResultT> HttpResult<ResultT>.resultOrLogError(
    tag: String,
    errorMessage: () -> String,
): ResultT? {
    contract {
        callsInPlace(errorMessage, InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is HttpSuccess<ResultT> -> this.result
        is HttpInvalidResponse -> {
            Logger.w(tag, this.failure) { errorMessage() }
            null
        }
        is HttpIoFailure -> {
            Logger.w(tag) { "${errorMessage()}, ${this.failure.message}" }
            null
        }
        is HttpFailure -> {
            // errorMessage becomes the exception message; an empty string is logged if the
            // exception has no message.
            Logger.w(tag) { this.toException(errorMessage()).message ?: "" }
            null
        }
    }
}
