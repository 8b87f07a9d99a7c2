package com.velbelix.spectrumnews.utils

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velbelix.spectrumnews.data.SpectrumRegion

/**
 * What the article body's links open.
 */
interface ArticleDetailWebViewClientHandler {
    fun launchLinkInBrowser(uri: Uri)
    fun launchNativeArticle(articleUrl: String)
}

/**
 * Keeps the article body's links out of its web view: a link to a page of the [region]'s own site
 * opens that article in the app by its path, any other link opens in the browser.
 */
class ArticleDetailWebViewClient(
    private val handler: ArticleDetailWebViewClientHandler,
    private val region: SpectrumRegion?
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val path = uri.path
        if (uri.host != null && uri.host == region?.region?.hostname && !path.isNullOrEmpty()) {
            handler.launchNativeArticle(path)
        } else {
            handler.launchLinkInBrowser(uri)
        }
        return true
    }
}
