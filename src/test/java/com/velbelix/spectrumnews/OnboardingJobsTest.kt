package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding as a new user meets it: the launcher sends a fresh install (no saved region) to
 * onboarding, and an onboarded user to the app; onboarding goes from the welcome screen through the
 * place search to the news source, then opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The remote config is the process's: the privacy links set here go back to the app's default.
        FirebaseRemoteConfig.getInstance().setValue("privacyLinks", """{"policies":[]}""")
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLauncherSendsAFreshInstallToOnboardingAndAnOnboardedUserToTheApp() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val fresh = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(fresh).nextStartedActivity?.component?.className)

        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val onboarded = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertNull(shadowOf(onboarded).nextStartedActivity)
    }

    private fun region(name: String, path: String, publisher: String) = json(
        """{"name":"$name","tag":"${path.drop(1)}","path":"$path","stream":"","stationCode":"","ravenId":"r1","ibmClientId":"",
            "welcomeScreen":{"sourceDescription":"$name news"},"region":{"name":"$name","path":"$path","hostname":"news.example"},
            "publisher":{"name":"$publisher"},"sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}"""
    )

    @Test
    fun aNewReaderFindsTheirPlacePicksItsSpanishSourceAndOpensTheAppWithTheDeepLink() {
        FirebaseRemoteConfig.getInstance().setValue(
            "privacyLinks", """{"policies":[{"title":"Privacy","link":"https://privacy.example","order":1}]}"""
        )
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/geocoding/v5/mapbox.places/78701.json") -> json(
                    """{"features":[{"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
                    "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}"""
                )
                request.path == "/region" && request.getHeader("x-location-value") == "30.27,-97.74" -> json(
                    """{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"},
                    {"language":"sp","consumer":"app","level":"NATIONAL","path":"/noticias"}]}"""
                )
                request.path == "/austin" -> region("Austin", "/austin", "Spectrum News Austin")
                request.path == "/noticias" -> region("Noticias", "/noticias", "Spectrum Noticias")
                else -> MockResponse().setResponseCode(404)
            }
        }
        startAppKoin(server)
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("DeepLinkHandlerViewModelDeepLinkValue", "spectrumnews://live")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment).navController

        activity.findViewById<View>(R.id.locationButton).performClick()
        waitFor("the GPS-or-search screen") { navController.currentDestination?.id == R.id.locationPickerFragment }
        activity.findViewById<View>(R.id.locationSearchStart).performClick()
        waitFor("the place search") { navController.currentDestination?.id == R.id.locationSearchFragment }

        activity.findViewById<SearchView>(R.id.location_search).setQuery("78701", false)
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        waitFor("the places found") {
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            results.layout(0, 0, 1080, results.measuredHeight)
            results.childCount > 0
        }
        results.getChildAt(0).performClick()
        waitFor("the news source confirmation") { navController.currentDestination?.id == R.id.locationConfirmationFragment }

        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Spectrum Noticias", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Spectrum Noticias", substring = true).performScrollTo().performClick()
        compose.onNodeWithContentDescription("Spectrum Noticias", substring = true).assertIsSelected()
        compose.onNodeWithText(app.getString(R.string.continue_text)).performClick()
        compose.waitForIdle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("spectrumnews://live", next.getStringExtra("DeepLinkHandlerViewModelDeepLinkValue"))
        assertEquals("/noticias", SharedPreferenceManager.getRegion(app)?.path)
        assertTrue(activity.isFinishing)
    }
}
