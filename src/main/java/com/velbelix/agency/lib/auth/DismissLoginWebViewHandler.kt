package com.velbelix.agency.lib.auth

/**
 * Closes the login web view once a login has finished.
 */
interface DismissLoginWebViewHandler {
    fun dismissWebView()
}
