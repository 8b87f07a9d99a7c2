/*
 * Adds opening a URL in a web view to the dismiss-handler contract.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.DismissLoginWebViewHandler

interface LoginWebViewHandler : DismissLoginWebViewHandler{
    fun launchWebView(url: String)
}
