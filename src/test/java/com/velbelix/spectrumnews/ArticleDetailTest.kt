package com.velbelix.spectrumnews

import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.Authenticator
import okhttp3.Interceptor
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The article screen as a signed-in reader opens it from MainActivity: the article the content
 * server gives, and its report to the user profile's recent activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ArticleDetailTest {

    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.Default)
    private val profileRequests = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun tearDown() {
        scope.cancel()
        AccessEnabler.signInForTest(null)
        stopKoin()
        server.shutdown()
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Starts the app with a reader signed in through the primary provider, and MainActivity on the sections tab. */
    private fun signedInActivity(): MainActivity {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/austin/news/a1" -> json(
                    """{"url":"/austin/news/a1","headline":"Bridge opens","body":"<p>Traffic crosses at noon.</p>",
                    "jcrPath":"/content/austin/a1","category":"News","images":[],"bylines":[],"tags":[]}"""
                )
                "/profile" -> {
                    profileRequests += request.body.readUtf8()
                    json("""{"data":{"orchestrateContentAddition":{"status":200}}}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[]}"""
        )
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("Spectrum", setOf("SPECTRUMNEWS")))
        // The user-profile client's sign-in authenticator and interceptor come with the agency
        // library's sign-in, which is not in the build; pass-through ones stand in.
        val signIn = module {
            single { Authenticator.NONE }
            single { Interceptor { chain -> chain.proceed(chain.request()) } }
        }
        val koin = startAppKoin(server, signIn)
        val login = koin.get<AuthStateInteractor>().loginAsync(scope, AuthProvider("Spectrum"))
        waitFor { login.isCompleted.takeIf { it } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Sections" }.select()
        return activity
    }

    @Test
    fun anOpenedArticleShowsItsTitleAndBodyAndGoesIntoRecentActivity() {
        val activity = signedInActivity()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        navController.navigate(SectionsDirections.actionGlobalToArticle("/austin/news/a1"))

        val title = waitFor { activity.findViewById<TextView>(R.id.articleTitle)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Bridge opens", title.text.toString())
        val body = shadowOf(activity.findViewById<WebView>(R.id.articleWebView)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("Traffic crosses at noon."))
        assertEquals(R.id.articleDetailFragment, navController.currentDestination?.id)
        val tracked = waitFor { profileRequests.firstOrNull() }
        assertTrue(tracked, tracked.contains("\"associatedArticlePath\":\"/austin/news/a1\"") && tracked.contains("ARTICLE"))
    }
}
