package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding as a new user meets it: the launcher sends a fresh install to onboarding, and the
 * onboarding screens save the place and news source picked and open the app.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun FragmentActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun theLauncherSendsAFreshInstallToOnboardingAndAnOnboardedUserToTheApp() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val fresh = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(fresh).nextStartedActivity?.component?.className)

        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val onboarded = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertNull(shadowOf(onboarded).nextStartedActivity)
    }

    @Test
    fun searchingAPlaceAndConfirmingItsNewsSourceSavesTheRegionAndOpensTheApp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/geocoding") -> json("""{"features":[
                    {"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
                     "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}""")
                request.path!!.startsWith("/region") -> json("""{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1",
                    "sections":[],"topics":[],"widgets":[],"publisher":{"name":"Spectrum News Austin"},
                    "welcomeScreen":{"sourceDescription":"Local news"}}""")
                else -> json("""{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"}]}""")
            }
        }
        startAppKoin(server)
        FirebaseRemoteConfig.getInstance().setValue(
            "privacyLinks",
            """{"policies":[{"title":"Privacy","link":"https://legal.example/privacy","order":1}]}"""
        )
        val opened = Intent(app, OnboardingActivity::class.java).putExtra("DeepLinkHandlerViewModelDeepLinkValue", "spectrumnews://live")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.locationFragment, activity.screen())

        activity.findViewById<View>(R.id.locationButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.locationSearchStart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.locationSearchFragment, activity.screen())

        activity.findViewById<SearchView>(R.id.location_search).setQuery("78701", false)
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        idleUntil("search results") { (results.adapter?.itemCount ?: 0) > 0 && results.childCount > 0 }
        results.getChildAt(0).performClick()
        idleUntil("location confirmation") { activity.screen() == R.id.locationConfirmationFragment }

        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Continue").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Local news").assertExists()
        composeRule.onNodeWithText("Continue").performClick()
        idleUntil("the app opened") { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("spectrumnews://live", next.getStringExtra("DeepLinkHandlerViewModelDeepLinkValue"))
        assertEquals("/austin", SharedPreferenceManager.getRegion(app)?.path)
    }
}
