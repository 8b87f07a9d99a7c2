package com.velbelix.agency.api.auth.data

/**
 * Why an auth API call failed: a thrown exception, or a server answer that was not a success.
 */
sealed class ApiAuthFailure {
    data class Exception(val e: kotlin.Exception) : ApiAuthFailure()
    data class HttpError(val errorCode: Int, val description: String) : ApiAuthFailure()
}
