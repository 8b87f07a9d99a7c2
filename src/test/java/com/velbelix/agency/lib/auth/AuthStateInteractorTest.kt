/*
 * Drives a full REST sign-in and sign-out through AuthStateInteractor, with every network call
 * answered by a MockWebServer dispatcher. loginAsync starts ApiAuthLoginActivity, which the test
 * builds from the started intent. The test checks that its web view loads the provider page named
 * by the session response. It then lets the authorize call succeed and feeds the web view client
 * the app's redirect carrying an auth code. After the login job completes it checks the LoggedIn
 * state and the token stored in DataStore, then logs out and expects the stored provider and token
 * to be emptied. The providerAcceptedLogin flag is the only state the test and the dispatcher
 * share.
 */
package com.velbelix.agency.lib.auth

import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velbelix.agency.api.auth.activity.ApiAuthLoginActivity
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.waitFor
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AuthStateInteractorTest {
    private val server = MockWebServer()
    /**
     * This flag is read by the dispatcher on the server's threads and is flipped by the test only
     * after the login page has loaded. It decides between the 403 and the success answer from the
     * authorize endpoint.
     */
    private var providerAcceptedLogin = false

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** The sign-in services: app registration, PiNxt sign-in (refused until the login page is passed), sessions, decisions, logout. */
    private val services = object : Dispatcher() {
        // Paths are matched with the query string removed, and any unlisted path gets a 404. The
        // refused authorize answer carries registration code R1, the same code the session
        // response puts in its login url. Preauthorize only succeeds when the bearer header holds
        // the access token "at" from the token response, so a LoggedIn PreSuccess proves the token
        // was passed on.
        override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
            "/o/client/register" -> json("""{"client_id":"app","client_secret":"secret"}""")
            "/o/client/token" -> json("""{"access_token":"bearer","expires_in":3600,"created_at":${System.currentTimeMillis()}}""")
            "/auth/oauth/v2/authorize" ->
                if (providerAcceptedLogin) json("""{"resultCode":"200","resultCodeName":"PROCESSED","authCode":"code-1"}""")
                else json("""{"isAuthenticated":false,"authOrchServiceResp":{"registrationCode":{"code":"R1"}}}""", 403)
            "/auth/oauth/v2/token" -> json("""{"id_token":"h.$idToken.s","access_token":"at","refresh_token":"rt","expires_in":3600}""")
            "/authorchsvcv2/authorchestrationservice/api/v2/news/sessions" -> json(
                """{"actionName":"authenticate","actionType":"interactive","reasonType":"none","url":"/login?code=R1","code":"R1","sessionId":"s1","mvpd":"Xfinity","serviceProvider":"news"}"""
            )
            "/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/preauthorize/Xfinity" ->
                if (request.getHeader("Authorization") == "Bearer at") json("""{"authorizedResourceIds":["SPECTRUMNEWS"]}""")
                else MockResponse().setResponseCode(401)
            "/auth/oauth/v2/logout/single", "/authorchsvcv2/authorchestrationservice/api/v2/news/logout/Xfinity" -> json("{}")
            else -> MockResponse().setResponseCode(404)
        }
    }
    /**
     * This is the middle segment of the id_token, wrapped as "h.<segment>.s" to form a three-part
     * token. Its claims name serviceProvider "news", which matches AUTH_SERVICE_PROVIDER_ID set in
     * the test.
     */
    private val idToken = Base64.getUrlEncoder().encodeToString("""{"userMetaData":{"serviceProvider":"news"}}""".toByteArray())

    @Test
    fun theUserSignsInOnTheProvidersLoginPageAndSignsOut() {
        server.dispatcher = services
        val url = server.url("/").toString()
        // These BuildConfig fields are set before startAppKoin so the objects it builds read the
        // server's address. The login host is deliberately separate: its value plus the session's
        // relative url "/login?code=R1" gives the page expected below.
        BuildConfig.ADOBE_AUTH_URL = url
        BuildConfig.AUTH_ORCHESTRATOR_URL = url
        BuildConfig.AUTH_SERVICE_URL = "https://login.example"
        BuildConfig.AUTH_SERVICE_PROVIDER_ID = "news"
        val koin = startAppKoin(server)
        val interactor = koin.get<AuthStateInteractor>()
        val scope = CoroutineScope(Dispatchers.Default)

        val login = interactor.loginAsync(scope, AuthProvider("Xfinity"))
        // waitFor polls until it gets a non-null value, and here that value is the intent that
        // loginAsync started.
        val intent = waitFor { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }
        assertEquals(ApiAuthLoginActivity::class.java.name, intent.component!!.className)
        assertTrue(interactor.authStateFlow.value is AuthState.Pending)

        // Building the activity from that same intent hands it whatever extras loginAsync
        // attached.
        val screen = Robolectric.buildActivity(ApiAuthLoginActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://login.example/login?code=R1", waitFor { shadowOf(webView).lastLoadedUrl })
        providerAcceptedLogin = true
        // The flag is set first so that the authorize call made after this redirect succeeds. The
        // redirect targets AUTH_REDIRECT_URL with code=code-1, the way the provider's page would
        // finish.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect(BuildConfig.AUTH_REDIRECT_URL + "?code=code-1"))
        // takeIf turns false into null, so waitFor keeps polling until the login job has finished.
        waitFor { login.isCompleted.takeIf { it } }

        val signedIn = interactor.authStateFlow.value as AuthState.LoggedIn
        assertEquals(AuthProvider("Xfinity"), signedIn.authProvider)
        assertEquals(AuthState.AuthorizeState.PreSuccess, signedIn.authorizeState)
        assertTrue(signedIn.isRestApi)
        // The access token from the token endpoint is expected to be persisted in the DataStore,
        // not only held in memory.
        assertEquals("at", runBlocking { koin.get<DataStore<AuthData>>().data.first().piNxtToken.accessToken })

        interactor.logout(scope)
        waitFor { (interactor.authStateFlow.value == AuthState.NotLoggedIn).takeIf { it } }
        val stored = runBlocking { koin.get<DataStore<AuthData>>().data.first() }
        // After logout the stored provider id and access token are both empty strings.
        assertEquals("", stored.selectedMvpdId)
        assertEquals("", stored.piNxtToken.accessToken)
    }

    /**
     * This is a minimal main-frame redirect request, and only its URL carries data for the client.
     */
    private fun redirect(target: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(target)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
