/*
 * Runs onboarding and the settings location flow under Robolectric, with a MockWebServer answering
 * the place search and region requests when a test needs the network. The places dispatcher
 * geocodes 78701 to Austin, answers the region lookup for those coordinates with an English source
 * and a Spanish source, and serves each source's region document built by region. searchFor78701
 * and save are shared steps. settingsLocationSearch reaches the same place search from settings on
 * a saved region. The tests check the next started activity, its deep link extra and the region
 * saved in shared preferences. tearDown stops Koin and shuts down the server after each test.
 */
package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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

    /**
     * An empty compose rule starts no activity; it finds Compose content inside the activities
     * built here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context is read as the app's own application class.
     */
    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    /**
     * Each test gets a new server because JUnit creates a new instance for each test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLauncherSendsAFreshInstallToOnboardingAndAnOnboardedUserToTheApp() {
        // The package's launcher intent is copied for each build, so the two activities do not
        // share one Intent object.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        // With no saved region, the launch starts onboarding.
        val fresh = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(fresh).nextStartedActivity?.component?.className)

        // A region that has only a name is enough for the launcher to send the user straight to
        // the app.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val onboarded = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        // Null means the activity started nothing.
        assertNull(shadowOf(onboarded).nextStartedActivity)
    }

    /**
     * Builds a region document for a path. The tag is the path without its slash, so "/austin"
     * becomes "austin", and the welcome description is the name followed by "news".
     */
    private fun region(name: String, path: String, publisher: String) = json(
        """{"name":"$name","tag":"${path.drop(1)}","path":"$path","stream":"","stationCode":"","ravenId":"r1","ibmClientId":"",
            "welcomeScreen":{"sourceDescription":"$name news"},"region":{"name":"$name","path":"$path","hostname":"news.example"},
            "publisher":{"name":"$publisher"},"sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}"""
    )

    /** Places for the search "78701": Austin, with an English and a Spanish news source. */
    private val places = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = when {
            // A prefix match, because the request path also carries the query string.
            request.path!!.startsWith("/geocoding/v5/mapbox.places/78701.json") -> json(
                """{"features":[{"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
                "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}"""
            )
            // The header holds latitude then longitude, 30.27,-97.74, which is the reverse of the
            // geocoded center [-97.74,30.27]. The region lookup answers only for the coordinates
            // of the place picked.
            request.path == "/region" && request.getHeader("x-location-value") == "30.27,-97.74" -> json(
                """{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"},
                {"language":"sp","consumer":"app","level":"NATIONAL","path":"/noticias"}]}"""
            )
            // The English source's region document.
            request.path == "/austin" -> region("Austin", "/austin", "Spectrum News Austin")
            // The Spanish source's region document, whose publisher name the tests look for.
            request.path == "/noticias" -> region("Noticias", "/noticias", "Spectrum Noticias")
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Searches the place "78701" and picks the first place found. */
    private fun searchFor78701(activity: FragmentActivity) {
        // Sets the query without submitting it.
        waitFor { activity.findViewById<SearchView>(R.id.location_search) }.setQuery("78701", false)
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        // Each check measures the list at 1080 wide, with at most 2000 tall, and lays it out, so
        // the adapter's rows become child views that childCount can count.
        waitFor("the places found") {
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            results.layout(0, 0, 1080, results.measuredHeight)
            results.childCount > 0
        }
        // Picks the first place found, the only place the geocoding answer holds.
        results.getChildAt(0).performClick()
    }

    @Test
    fun aNewReaderFindsTheirPlacePicksItsSpanishSourceAndOpensTheAppWithTheDeepLink() {
        server.dispatcher = places
        startAppKoin(server)
        // The deep link is passed under this extra name, and the test checks that MainActivity
        // receives it under the same name.
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("DeepLinkHandlerViewModelDeepLinkValue", "spectrumnews://live")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // Runs the pending main-looper work so the onboarding nav host has its graph before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment).navController

        // Starts from the welcome screen's location button.
        activity.findViewById<View>(R.id.locationButton).performClick()
        waitFor("the GPS-or-search screen") { navController.currentDestination?.id == R.id.locationPickerFragment }
        activity.findViewById<View>(R.id.locationSearchStart).performClick()
        waitFor("the place search") { navController.currentDestination?.id == R.id.locationSearchFragment }

        searchFor78701(activity)
        waitFor("the news source confirmation") { navController.currentDestination?.id == R.id.locationConfirmationFragment }

        // Waits up to ten seconds for the news sources to appear; the description match is a
        // substring match on the publisher's name.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Spectrum Noticias", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // Scrolls before clicking, because the source may lie below the visible area.
        compose.onNodeWithContentDescription("Spectrum Noticias", substring = true).performScrollTo().performClick()
        // The click selects the Spanish source before Continue is pressed.
        compose.onNodeWithContentDescription("Spectrum Noticias", substring = true).assertIsSelected()
        compose.onNodeWithText(app.getString(R.string.continue_text)).performClick()
        // Lets the click's work finish before the started activity is read.
        compose.waitForIdle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("spectrumnews://live", next.getStringExtra("DeepLinkHandlerViewModelDeepLinkValue"))
        // The region saved is the Spanish source picked, not the English one.
        assertEquals("/noticias", SharedPreferenceManager.getRegion(app)?.path)
        // Onboarding finishes once the app opens.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theModemQuickSignInsNotNowStartsTheTrialAndOpensTheAppWithTheDeepLink() {
        // No dispatcher is set here, because this flow is not expected to need the place answers.
        startAppKoin(server)
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("DeepLinkHandlerViewModelDeepLinkValue", "spectrumnews://live")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment).navController
        // Nothing in the app opens the modem quick sign-in: it is reached here from the onboarding graph it is in.
        navController.navigate(R.id.spectrumModemQuickSignInFragment)
        // Idles the main looper so the quick sign-in screen is laid out before its button is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle()

        val notNow = arrayListOf<View>()
        // Finds the button by its text. single() fails the test when there is no match or more
        // than one.
        activity.window.decorView.findViewsWithText(notNow, app.getString(R.string.not_now), View.FIND_VIEWS_WITH_TEXT)
        notNow.single().performClick()
        // Pressing not now shows the trial progress at once.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.start_trial_progress).visibility)
        // The sign-in provider's stand-in grants no trial: the countdown ends and the app opens all the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        // The deep link from the onboarding intent is carried over to MainActivity here too.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("spectrumnews://live", next.getStringExtra("DeepLinkHandlerViewModelDeepLinkValue"))
        assertTrue(activity.isFinishing)
    }

    /** Opens settings on a saved region and, from its location row, the place search. */
    private fun settingsLocationSearch(): MainActivity {
        // Installs the places dispatcher and starts Koin before building the activity, so the
        // search screen reaches the mock server.
        server.dispatcher = places
        startAppKoin(server)
        // The saved region has only a name, which is enough for the app to open on its main screen
        // rather than onboarding.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Opens settings through the app's action, then its location row, which opens the place
        // search.
        host.navController.navigate(R.id.action_nav_settings)
        waitFor { host.childFragmentManager.primaryNavigationFragment as? PreferenceFragmentCompat }
            .findPreference<Preference>(app.getString(R.string.pref_location))!!.performClick()
        return activity
    }

    private fun save() {
        // Waits up to ten seconds for the save button, then scrolls to it, since it may lie below
        // the visible area.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(R.string.save_text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.save_text)).performScrollTo().performClick()
    }

    @Test
    fun aNewPlaceSavedFromSettingsSavesItsRegionAndReturns() {
        val activity = settingsLocationSearch()
        searchFor78701(activity)
        save()

        // The settings flow uses MainActivity's nav host, not the onboarding one.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        waitFor("leaving the confirmation") { navController.currentDestination?.id != R.id.locationConfirmationFragment }
        // The saved place's search and confirmation are done: the reader is back on settings.
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)
        // No source was picked before saving, and the saved region is the English /austin source.
        assertEquals("/austin", SharedPreferenceManager.getRegion(app)?.path)
    }

    @Test
    fun aSourceInAnotherLanguageThanTheAppsSavedFromSettingsIsToldAndItsButtonOpensTheAppsLanguage() {
        // Picks the Spanish source, whose language differs from the app's.
        val activity = settingsLocationSearch()
        searchFor78701(activity)
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Spectrum Noticias", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Spectrum Noticias", substring = true).performScrollTo().performClick()
        save()

        // The mismatch sheet's title is used only to wait for the sheet to appear.
        val title = app.getString(R.string.language_mismatch_bottom_sheet_title)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        // The sheet may open half way, with its button below the screen: the button is pressed as accessibility does.
        compose.onNodeWithText(app.getString(R.string.language_mismatch_bottom_sheet_cta)).performSemanticsAction(SemanticsActions.OnClick)
        // The button opens the system settings for the app's language.
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // Pressing the button also dismisses the sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("BottomSheetFragment.TAG"))
    }
}
