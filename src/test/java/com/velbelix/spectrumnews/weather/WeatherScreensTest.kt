/*
 * Runs the app's weather screens under Robolectric against a MockWebServer whose dispatcher
 * answers each weather, closures, features, topic and geocoding path with canned JSON and any
 * other path with a 404. setUp stores a region and a selected location in SharedPreferenceManager,
 * starts Koin with the server, clears the map provider's shared instance and only then builds
 * MainActivity; tearDown undoes the remote config value, Koin and the server. Tests either select
 * a tab, after authorizeMaps has the map key granted from the /features reply, or start the
 * weather graph at one destination through open. They then poll with waitUntil, which moves the
 * main looper's clock, until the texts read from the views show the values traced from the canned
 * replies.
 */
package com.velbelix.spectrumnews.weather

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.annotation.IdRes
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.belronor.mapsdk.map.WSIMapMetaJson
import com.belronor.mapsdk.map.WSIMapView
import com.belronor.mapsdk.utils.NetworkUtils
import com.velbelix.spectrumnews.BottomSheetAlertFragment
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.UserUploadFragment
import com.velbelix.spectrumnews.WSIMapProvider
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.location.SAVED_STATE_ARGUMENT_ALLOW_LOCATION
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The weather graph's screens, each opened in MainActivity's navigation host with the weather
 * service at a mock server: the overview from its tab, the others by starting the graph at the
 * screen checked.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherScreensTest {

    /**
     * An empty rule launches no activity of its own; it only lets the hourly detail test wait on
     * and query the Compose nodes of the activity that setUp builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and tearDown
     * shuts it down.
     */
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Computed on each read, so it is usable only after setUp has assigned activity and the
     * activity's layout holds nav_host_fragment.
     */
    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val navController: NavController
        get() = navHost.navController

    @Before
    fun setUp() {
        // The dispatcher answers by path alone, so the same reply comes back whatever location,
        // key or detail id the request's query carries.
        server.dispatcher = object : Dispatcher() {
            // Strips the query before matching: for example "/features?key=key1" is matched as
            // "/features", while an unlisted path such as "/weather/radar" falls through to the
            // 404 branch.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/weather/alerts" -> json(
                    """{"status":"ok","result":{"alerts":[
                        {"detailKey":"k1","eventDescription":"Flood Watch","headlineText":"Flooding possible","severity":"Moderate"},
                        {"detailKey":"k2","eventDescription":"Heat Advisory","headlineText":"Hot afternoon","severity":"Minor"}]}}"""
                )
                "/weather/alert-details" -> json(
                    """{"status":"ok","result":{"alertDetail":{"detailKey":"k2","eventDescription":"Heat Advisory","severity":"Minor",
                        "texts":[{"languageCode":"en-US","description":"Highs near 105 this afternoon"}]}}}"""
                )
                "/weather/daily" -> json(
                    """{"status":"ok","result":{"days":[
                        {"dayOfWeek":"Friday","validTimeLocal":"2026-05-01T07:00:00-0500","sunriseTimeLocal":"2026-05-01T06:45:00-0500","sunsetTimeLocal":"2026-05-01T20:05:00-0500","temperatureMax":80,"temperatureMin":60,"moonPhase":"Full Moon","dayPart":[{"dayOrNight":"D","iconCode":32,"precipChance":10}]},
                        {"dayOfWeek":"Saturday","validTimeLocal":"2026-05-02T07:00:00-0500","temperatureMax":75,"temperatureMin":58,"moonPhase":"Full Moon","dayPart":[{"dayOrNight":"D","iconCode":12,"precipChance":70}]}]}}"""
                )
                "/weather/hourly" -> json(
                    """{"status":"ok","result":{"hours":[
                        {"validTimeLocal":"2026-05-01T07:00:00-0500","iconCode":32,"temperature":71,"precipChance":10,"dayOfWeek":"Friday"},
                        {"validTimeLocal":"2026-05-01T08:00:00-0500","iconCode":30,"temperature":74,"precipChance":20,"dayOfWeek":"Friday"}]}}"""
                )
                "/closures/r1" -> json("""[{"orgType":"School","closings":[
                    {"accountName":"Lamar High","primaryStatus":"Closed","secondaryStatus":[],"dateStart":"","dateEnd":"","orgType":"School"}]}]""")
                "/features" -> json("""{"features":[{"settings":[{"sunAPIKey":"sun1","sunProductSet":"set1","dataAccess":"weather","smartRadar":"false"}]}]}""")
                "/weather-topic" -> json("""{"name":"Weather","path":"/weather-topic","categoryType":"topic","content":[
                    {"headline":"Storms roll in tonight","url":"/storms","readTime":"3","datePublished":"2026-05-01T10:00:00Z"}]}""")
                "/weather/current" -> json("""{"status":"ok","result":{"observation":{"iconCode":30,"temperature":71,"wxPhraseLong":"Sunny"}}}""")
                "/geocoding/v5/mapbox.places/78702.json" -> json("""{"features":[
                    {"text":"78702","place_name":"78702, Austin, Texas 78702, United States","center":[-97.71,30.26],
                     "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}""")
                else -> json("{}", code = 404)
            }
        }
        // Its ravenId r1 is the id that the closures reply is served under, at "/closures/r1".
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","ravenId":"r1","subscriptionPaths":[]}""", SpectrumRegion::class.java), app)
        SharedPreferenceManager.setSelectedLocation(Location("Austin", "Austin", "Texas", "TX", 30.2 to -97.7, "78701", false), app)
        // Koin is started with this test's server before the activity is built a few lines below,
        // and it is stopped again in tearDown, so each test's screens get their own instance.
        startAppKoin(server)
        // An earlier test's shared map view counts as started, so this test's first stop of it would release
        // the map's connectivity receiver, registered in that test only.
        WSIMapProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that a test can later pause and resume the same activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        // The remote config instance outlives the test, so the upload address that the photo-link
        // test sets is overwritten here before the next test runs.
        FirebaseRemoteConfig.getInstance().setValue("UGCUrlPath", "")
        stopKoin()
        server.shutdown()
    }

    /** Starts the weather graph at [destination], as its caller's action would reach it. */
    private fun open(@IdRes destination: Int, args: Bundle? = null) {
        // A fresh copy of the graph is inflated for each call. Its start destination is replaced
        // before setGraph, so args reach that destination as its arguments. Idling the main looper
        // runs the pending fragment transactions, so the screen exists when open returns.
        val graph = navController.navInflater.inflate(R.xml.weather)
        graph.setStartDestination(destination)
        navController.setGraph(graph, args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The map SDK's key, which the app's start provisions from its settings server. */
    private fun authorizeMaps() {
        // The map redraws on every frame, as a view does; frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        // With the settings address below, setApiKey("key1") makes the SDK request
        // "/features?key=key1", which the dispatcher answers from its "/features" branch.
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        WSIMapMetaJson.API_SETTINGS_URL = "http://127.0.0.1:${server.port}/features?key=%s"
        WSIMapView.setApiKey(app, "key1")
        // setApiKey only starts authorization; the map screens are checked only after isAuthorized
        // turns true.
        waitUntil { WSIMapView.isAuthorized() }
    }

    private fun selectTab(title: String) {
        // Tabs are matched by their exact text. first throws if no tab has that title.
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    }

    /**
     * The condition is checked before any idling, so a condition that already holds returns at
     * once without moving the clock. Each round then fails with "timed out" once 10 s of
     * wall-clock time have passed. Otherwise it advances the main looper by 100 ms, running
     * delayed tasks and frames, and sleeps 10 ms of real time so that background work such as the
     * mock server's replies can progress.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun list(@IdRes id: Int): RecyclerView = activity.findViewById(id)

    /**
     * Collects text depth-first in child order. TextView subclasses such as buttons count as
     * TextView. A row with a title and a description yields [title, description], and views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches the whole window by default and returns the text of the first view with that id.
     */
    private fun text(@IdRes id: Int, root: View = activity.window.decorView): String =
        root.findViewById<TextView>(id).text.toString()

    @Test
    fun weatherTabShowsTheConditionsAlertsAndClosingsAtTheLocation() {
        // The device's push ids, which Firebase would give.
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        // The map key is granted before the tab opens, as the app's start would have provisioned
        // it.
        authorizeMaps()
        selectTab("Weather")
        // The list may not exist yet right after the tab switch, so a null list counts as not
        // ready. "2 weather alerts" follows from the two alerts in the /weather/alerts reply.
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.let { texts(it).containsAll(listOf("71°", "2 weather alerts")) } == true }

        val rows = texts(list(R.id.mainRecyclerView))
        // Checks that the phrase "Sunny" from /weather/current comes right after the first "71°"
        // in the collected order.
        assertEquals(listOf("71°", "Sunny"), rows.subList(rows.indexOf("71°"), rows.indexOf("71°") + 2))
        // The closings heading shows because /closures/r1 returns one closing.
        assertTrue(rows.contains(app.getString(R.string.wx_closings)))
    }

    @Test
    fun weatherTabShowsTheHourlyStripTheDaysAndTheWeatherArticle() {
        // Replaces setUp's region after the activity is built but before the tab is selected. It
        // adds weatherTopicPath "/weather-topic", which the dispatcher serves as one article.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","tag":"austin","ravenId":"r1","subscriptionPaths":[],"weatherTopicPath":"/weather-topic"}""", SpectrumRegion::class.java), app)
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        authorizeMaps()
        selectTab("Weather")
        // The strip's row lies below the header and the alert rows, which may come in after it, so the list scrolls to it until it shows.
        val hourly = { rows: RecyclerView -> (0 until rows.adapter!!.itemCount).firstOrNull { rows.adapter!!.getItemViewType(it) == R.layout.weather_hourly_container } }
        // Returns null until the list has an adapter. It scrolls to the hourly row on every call
        // so that the row gets bound, then takes the list's first child that is itself a
        // RecyclerView, which is the strip.
        val strip = {
            activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.takeIf { it.adapter != null }?.let { rows ->
                hourly(rows)?.let(rows::scrollToPosition)
                rows.children.filterIsInstance<RecyclerView>().firstOrNull()
            }
        }
        // The two /weather/hourly hours trace to these labels: 07:00 with 71 becomes "7 AM" and
        // "71°", and 08:00 with 74 becomes "8 AM" and "74°".
        waitUntil { strip()?.let { texts(it).containsAll(listOf("7 AM", "71°", "8 AM", "74°")) } == true }

        // The rows below the strip come into view as the list scrolls.
        val rows = list(R.id.mainRecyclerView)
        // Scrolls to each position in turn and idles 100 ms so that the row binds, then
        // concatenates the visible texts of every step, duplicates included. Because waitUntil
        // reruns it, rows that arrive late are still counted.
        val shown = { (0 until rows.adapter!!.itemCount).flatMap { rows.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); texts(rows) } }
        // These are traced from the replies: Friday becomes "Fri" with 80 and 60, and sunrise
        // 06:45 becomes "Sunrise 6:45 AM". Saturday becomes "Sat" with precipChance 70 as "70%".
        // The article's readTime "3" becomes "3 min read".
        waitUntil { shown().containsAll(listOf("Fri", "80°", "60°", "Sunrise 6:45 AM", "Sat", "70%", "Storms roll in tonight", "3 min read")) }
    }

    @Test
    fun theOverviewsLocationDisclosureShowsUntilNoThanks() {
        authorizeMaps()
        selectTab("Weather")
        // isShown is true only while the view and all its ancestors are visible and attached.
        waitUntil { activity.findViewById<View?>(R.id.disclosureTitleText)?.isShown == true }

        activity.findViewById<View>(R.id.no_thanks_location_button).performClick()
        assertFalse(activity.findViewById<View>(R.id.disclosureTitleText).isShown)
        // The stored preference turns false, so the disclosure is not offered again.
        assertFalse(SharedPreferenceManager.displayLocationProminentDisclosure(app))
    }

    @Test
    fun theRadarRowOpensTheWeatherMap() {
        authorizeMaps()
        selectTab("Weather")
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.adapter != null }
        val rows = list(R.id.mainRecyclerView)
        // Scrolling to the first radar row makes it bound. first throws if the adapter has no
        // radar row.
        rows.scrollToPosition((0 until rows.adapter!!.itemCount).first { rows.adapter!!.getItemViewType(it) == R.layout.weather_radar })
        waitUntil { activity.findViewById<View?>(R.id.radarSample) != null }

        // The click goes to the list row that holds the sample, not to the sample view itself.
        rows.children.first { it.findViewById<View?>(R.id.radarSample) != null }.performClick()
        waitUntil { navController.currentDestination?.id == R.id.weatherMapFragment }
    }

    @Test
    fun notNowPutsTheOverviewsWeatherPushOfferAwayForGood() {
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        authorizeMaps()
        selectTab("Weather")
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.let { texts(it).contains("71°") } == true }

        // The conditions loaded (the "71°" waited for above), so the push offer row is in place to
        // tap.
        activity.findViewById<View>(R.id.notNowButton).performClick()
        assertFalse(activity.findViewById<View>(R.id.turnOnNotificationsButton).isShown)
        assertFalse(SharedPreferenceManager.displayWeatherNotificationPermissionModal(app))
    }

    @Test
    fun thePhotoLinkOpensTheUploadFormAtTheRemoteConfigsAddress() {
        // Set before the tab opens. The assertion at the end expects exactly this address to be
        // loaded.
        FirebaseRemoteConfig.getInstance().setValue("UGCUrlPath", "https://upload.example/weather")
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        authorizeMaps()
        selectTab("Weather")
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.adapter != null }
        val rows = list(R.id.mainRecyclerView)
        rows.scrollToPosition((0 until rows.adapter!!.itemCount).first { rows.adapter!!.getItemViewType(it) == R.layout.weather_radar })
        // The wait follows the scroll to the radar row; the button is looked up only after that
        // row is bound.
        waitUntil { activity.findViewById<View?>(R.id.shareWeatherPhotosButton) != null }

        activity.findViewById<View>(R.id.shareWeatherPhotosButton).performClick()
        // Null until a UserUploadFragment is among the nav host's children and its root view is a
        // WebView.
        val form = { navHost.childFragmentManager.fragments.filterIsInstance<UserUploadFragment>().firstOrNull()?.view as? WebView }
        waitUntil { form() != null }
        assertEquals(R.id.userUploadFragment, navController.currentDestination?.id)
        assertEquals("https://upload.example/weather", shadowOf(form()).lastLoadedUrl)
    }

    @Test
    fun trafficTabShowsTheMap() {
        authorizeMaps()
        selectTab("Traffic")
        // A null container or an empty container gives false here, so the wait continues until the
        // map view is attached.
        waitUntil { activity.findViewById<android.view.ViewGroup?>(R.id.traffic_map_container)?.getChildAt(0) is WSIMapView }
        assertEquals(R.id.trafficFragment, navController.currentDestination?.id)
    }

    @Test
    fun alertListShowsTheAlertsAtTheLocation() {
        open(R.id.weatherAlertsFragment)
        // The /weather/alerts reply holds two alerts, so two rows are expected.
        waitUntil { list(R.id.alertListRecyclerView).childCount == 2 }
        val second = list(R.id.alertListRecyclerView).getChildAt(1)
        assertEquals("Heat Advisory", text(R.id.alert_title, second))
        // The row's description shows the alert's headlineText.
        assertEquals("Hot afternoon", text(R.id.alert_desc, second))
    }

    @Test
    fun anAlertOfTheListOpensItsDetails() {
        open(R.id.weatherAlertsFragment)
        waitUntil { list(R.id.alertListRecyclerView).childCount == 2 }
        // Tapping the second row opens its details. The detail reply always describes k2, which
        // matches that row.
        list(R.id.alertListRecyclerView).getChildAt(1).performClick()
        waitUntil { activity.findViewById<TextView?>(R.id.alertTitleTextView)?.text?.toString() == "Heat Advisory" }
        assertEquals(R.id.alertDetailsFragment, navController.currentDestination?.id)
        // The description comes from the detail's en-US text entry.
        assertEquals("Highs near 105 this afternoon", text(R.id.alertDescriptionTextView))
        assertEquals("Minor", text(R.id.alertSeverityTextView))
    }

    @Test
    fun theLocationNagOpensTheSheetWhoseDoNotShowAgainHidesTheNag() {
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        authorizeMaps()
        selectTab("Weather")
        val nag = app.getString(R.string.wx_location_access)
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.let { texts(it).contains(nag) } == true }
        // The nag row is the list child whose only text is the nag string.
        list(R.id.mainRecyclerView).children.first { texts(it) == listOf(nag) }.performClick()
        // The sheet is hosted one level down, in the child fragment manager of a fragment in the
        // nav host.
        val sheets = { navHost.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BottomSheetAlertFragment>() }
        waitUntil { sheets().isNotEmpty() }

        // single() also checks that the tap opened exactly one sheet.
        val sheet = sheets().single()
        sheet.requireView().findViewById<View>(R.id.do_not_show_again).performClick()
        waitUntil { !texts(list(R.id.mainRecyclerView)).contains(nag) }
        // The tap dismissed the sheet as well as hiding the nag.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theLocationNagGoesWhenLocationIsAllowedWhileTheOverviewIsAway() {
        WeatherRegistrationManager.updateFCMIds("device1", "token1")
        authorizeMaps()
        selectTab("Weather")
        val nag = app.getString(R.string.wx_location_access)
        waitUntil { activity.findViewById<RecyclerView?>(R.id.mainRecyclerView)?.let { texts(it).contains(nag) } == true }

        // The permission request the disclosure makes pauses the screen; it is granted and the screen resumes.
        controller.pause()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SharedPreferenceManager.setAllowGpsLocationServices(true, app)
        controller.resume()
        waitUntil { !texts(list(R.id.mainRecyclerView)).contains(nag) }
    }

    @Test
    fun closuresListShowsTheRegionsClosings() {
        open(R.id.weatherClosuresFragment)
        // One organisation with one closing in /closures/r1 gives one row.
        waitUntil { list(R.id.closureListRecyclerView).childCount == 1 }
        val row = list(R.id.closureListRecyclerView).getChildAt(0)
        assertEquals("Lamar High", text(R.id.closureName, row))
        assertEquals("Closed", text(R.id.closureStatus, row))
    }

    @Test
    fun currentConditionsShowTheTemperatureAtTheLocation() {
        open(R.id.currentConditionsFragment)
        // Temperature 71 and wxPhraseLong "Sunny" from /weather/current are shown together in one
        // view.
        waitUntil { text(R.id.currentTempConditionTextView) == "71° Sunny" }
    }

    @Test
    fun dailyForecastShowsItsDaysAndTheConditionsOfTheTappedOne() {
        open(R.id.dailyWeatherFragment)
        waitUntil { list(R.id.dailyForecastRecyclerView).childCount == 2 }
        // Before any tap, the title shows the first day's full name.
        assertEquals("Friday", text(R.id.dayTitleTextView))
        // The first row shows Friday's 80 and 60 and its day part's precipChance 10 as "10%".
        assertTrue(texts(list(R.id.dailyForecastRecyclerView).getChildAt(0)).containsAll(listOf("Fri", "80°", "60°", "10%")))

        list(R.id.dailyForecastRecyclerView).getChildAt(1).performClick()
        // After tapping Saturday, the detail list opens with the high label followed by Saturday's
        // temperatureMax 75.
        waitUntil { texts(list(R.id.dailyWeatherRecyclerView)).take(2) == listOf(app.getString(R.string.high), "75°") }
        assertEquals("Saturday", text(R.id.dayTitleTextView))
    }

    @Test
    fun hourlyDetailShowsThePickedHourAndStepsToTheNext() {
        open(R.id.hourlyWeatherFragment, HourlyWeatherFragmentArgs(0, "Austin").toBundle())
        // Compose content is awaited through the rule, for up to 10 s. substring allows for "71°"
        // sharing a node with other text.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("71°", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Austin").assertExists()
        compose.onNodeWithText(app.getString(R.string.now)).assertExists()

        compose.onNodeWithText(app.getString(R.string.wx_next_hour)).performClick()
        // The second hourly entry traces to Friday at 08:00, shown as "Friday, 8 AM", with 74.
        compose.onNodeWithText("Friday, 8 AM").assertExists()
        compose.onNodeWithText("74°", substring = true).assertExists()
    }

    @Test
    fun aSearchedPlaceBecomesTheWeatherLocationAndARecentOne() {
        open(R.id.weatherLocationSearchFragment)
        // submit is false, so results come from the query text alone. "78702" maps to the
        // dispatcher's "/geocoding/v5/mapbox.places/78702.json" branch, which returns one feature.
        activity.findViewById<SearchView>(R.id.location_search).setQuery("78702", false)
        waitUntil { activity.findViewById<RecyclerView?>(R.id.search_results_recyclerView)?.childCount == 1 }

        list(R.id.search_results_recyclerView).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The feature's center is longitude first, [-97.71, 30.26], and it is stored as the pair
        // 30.26 to -97.71.
        assertEquals(30.26 to -97.71, WeatherViewModel.temporaryLocation.value?.coordinates)
        // The recent entry is named after the feature's text "78702", and it is the only recent
        // entry.
        assertEquals(listOf("78702"), SharedPreferenceManager.recentWeatherLocations(app).map { it.name })
    }

    @Test
    fun pushOptInReturnsTheViewersYesAndShowsTheTabsAgain() {
        open(R.id.weatherClosuresFragment)
        navController.navigate(R.id.weatherAlertNotificationDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // The opt-in dialog destination hides the tab bar while it is shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)

        activity.findViewById<View>(R.id.turnOnNotificationsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.weatherClosuresFragment, navController.currentDestination?.id)
        // The result is read from the closures entry that the dialog popped back to.
        assertEquals(true, navController.currentBackStackEntry!!.savedStateHandle.get<Boolean>("allow_notifications"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tab_layout).visibility)
    }

    @Test
    fun backOnThePushOptInPutsTheOfferAwayAndShowsTheTabsAgain() {
        open(R.id.weatherClosuresFragment)
        navController.navigate(R.id.weatherAlertNotificationDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()

        // Back acts as a refusal: it pops the dialog and stores that the offer should not show
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.weatherClosuresFragment, navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tab_layout).visibility)
        assertFalse(SharedPreferenceManager.displayWeatherNotificationPermissionModal(app))
    }

    @Test
    fun locationDisclosureReturnsTheViewersChoiceAndIsNotShownAgain() {
        open(R.id.weatherClosuresFragment)
        navController.navigate(R.id.deviceLocationFragment)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.no_thanks_location_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice false is handed back to the entry below the disclosure under
        // SAVED_STATE_ARGUMENT_ALLOW_LOCATION.
        assertEquals(false, navController.currentBackStackEntry!!.savedStateHandle.get<Boolean>(SAVED_STATE_ARGUMENT_ALLOW_LOCATION))
        assertFalse(SharedPreferenceManager.displayLocationProminentDisclosure(app))
    }
}
