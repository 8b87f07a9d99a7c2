/*
 * Declares a callback that reports an authentication error message and optional code.
 */
package com.velbelix.agency

interface IAuthErrorLogger {
    fun onAuthError(errorMessage: String, errorCode: String? = null)
}
