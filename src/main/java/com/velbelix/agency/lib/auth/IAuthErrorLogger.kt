package com.velbelix.agency.lib.auth

/**
 * A wrapper for logging authentication related errors.
 */
interface IAuthErrorLogger {

    /**
     * Logs an authentication error. There is no restriction on how the log is handled. i.e.; it could be logged locally, written to a file, sent to a server like crashlytics, etc.
     *
     * @param errorMessage the error message describing the authentication problem
     * @param errorCode an optional error code useful for filtering errors, grouping into alerts, etc
     */
    fun onAuthError(errorMessage: String, errorCode: String? = null)
}
