/*
 * Hosts a WebView built in code. It marks the REST API as login in progress, asks it to start the
 * login, and loads the URL only if the API's state has become StartLogin. Navigating to a URL that
 * begins with the injected redirect URL reports success and closes the screen. Going back reports
 * a cancel and closes it.
 */
package com.velbelix.agency.api.auth.activity

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.velbelix.agency.api.auth.AuthApiState
import com.velbelix.agency.api.auth.AuthRestApi
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The REST sign-in's login screen: shows the provider's login page and ends when the page leads to
 * the app's redirect URL (signed in) or the user goes back (cancelled).
 */
class ApiAuthLoginActivity : ComponentActivity() {
    private val authRestApi: AuthRestApi by inject()
    private val authRedirectUrl: String by inject(named("qualifier_auth_redirect_url"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // This is a prefix match, so a redirect with a query string appended still counts;
                // returning false lets the WebView load every other page itself.
                if (!request.url.toString().startsWith(authRedirectUrl)) return false
                authRestApi.loginSuccessful()
                finish()
                return true
            }
        }
        setContentView(webView)
        // This callback replaces the default back handling, so back never steps through the
        // WebView's history and always cancels the login.
        onBackPressedDispatcher.addCallback(this) {
            authRestApi.loginCancelled()
            finish()
        }
        authRestApi.setLoginInProgress()
        lifecycleScope.launch {
            // The state is read only after startLogin returns; for any state other than
            // StartLogin, nothing is loaded and the page stays blank.
            authRestApi.startLogin()
            (authRestApi.authApiState.value as? AuthApiState.StartLogin)?.let { webView.loadUrl(it.loginUrl) }
        }
    }
}
