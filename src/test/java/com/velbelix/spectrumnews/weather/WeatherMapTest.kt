/*
 * Runs the real MainActivity under Robolectric and opens the weather graph at its radar map. One
 * mock server stands in for the weather service, the map SDK's key provisioning and its tile
 * server. setUp stores a region and location, starts Koin against the server and clears the map
 * provider's singleton. openMap then points the SDK at the server, waits for the key and navigates
 * to the map. Tests drive the map through the play button and the toolbar menu's pages, and check
 * the SDK map's layer, overlay and style and what SharedPreferenceManager stored.
 */
package com.velbelix.spectrumnews.weather

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.map.WSIMapMeta
import com.belronor.mapsdk.map.WSIMapMetaJson
import com.belronor.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.belronor.mapsdk.map.WSIMapType
import com.belronor.mapsdk.map.WSIMapView
import com.belronor.mapsdk.utils.NetworkUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.WeatherMapFragment
import com.velbelix.spectrumnews.WSIMapProvider
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.waitFor
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The weather radar map, the destination of the weather tab's radar row, with the weather service, the map SDK's key
 * provisioning and its tile server at a mock server.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherMapTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()
    /**
     * Read once per test instance, so every seriesInfo response gives the same timestamps and
     * forecast frames.
     */
    private val nowSec = System.currentTimeMillis() / 1000
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Matched on the path without its query, because the features URL carries the key as
            // ?key=.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/features" -> json("""{"features":[{"settings":[{"sunAPIKey":"sun1","sunProductSet":"set1","dataAccess":"weather",
                    "smartRadar":"false","mapImages":["Radar","Satellite"],"mapOverlays":["Earthquakes"]}]}]}""")
                // Observed radar every 10 minutes up to now, and a forecast run of two frames ahead.
                "/v3/TileServer/seriesInfo" -> json("""{"seriesInfo":{"radar":{"maxZoom":8,"series":[""" +
                    (0..3).joinToString(",") { """{"ts":${nowSec - it * 600}}""" } +
                    """]},"radarFcst":{"maxZoom":8,"series":[{"ts":$nowSec,"fts":[${nowSec + 600},${nowSec + 1200}]}]}}}""")
                "/weather/current" -> json("""{"status":"ok","result":{"observation":{"iconCode":30,"temperature":71,"wxPhraseLong":"Sunny"}}}""")
                else -> json("{}", code = 404)
            }
        }
        server.start()
        // The region and location go into shared preferences before the activity is built, so it
        // starts with Austin selected.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","ravenId":"r1","subscriptionPaths":[]}""", SpectrumRegion::class.java), app)
        SharedPreferenceManager.setSelectedLocation(Location("Austin", "Austin", "Texas", "TX", 30.2 to -97.7, "78701", false), app)
        startAppKoin(server)
        // The shared map view builds its data providers once, for the tile server and key of its first start: an
        // earlier test's view would fetch the radar's frames from that test's server, and play would loop one frame.
        WSIMapProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // setup() takes the activity through create, start and resume, and get() returns it.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        // The raster host is a static setting written by openMap; removing it keeps this test's
        // port out of the next test.
        WSIMapMeta.cfg.remove("rasterhost")
    }

    /** Provisions the map SDK's key as the app's start does, then opens the radar map with [args]. */
    private fun openMap(args: Bundle? = null): WSIMapView {
        // The map redraws on every frame, as a view does; frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        // Points the SDK's DNS setting at the local host, and its tile and settings URLs at the
        // mock server; the %s in the settings URL takes the key.
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        WSIMapMeta.cfg["rasterhost"] = "http://localhost:${server.port}/v3/TileServer"
        WSIMapMetaJson.API_SETTINGS_URL = "http://127.0.0.1:${server.port}/features?key=%s"
        // The authorization time read before setting the key is the baseline; once it changes, the
        // settings fetch for key1 has completed.
        val provisioned = WSIMapView.authorizedTime()
        WSIMapView.setApiKey(app, "key1")
        waitFor("the key provisioned") { WSIMapView.authorizedTime() != provisioned }

        // The weather graph started at the map, as the overview's radar row (action_weather_map) opens it: the shared
        // map view then starts here and is not stopped by the overview leaving, which a later test would see.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The weather graph is inflated and its start destination replaced by the map before it is
        // set, with args passed as the start destination's arguments.
        navController.setGraph(navController.navInflater.inflate(R.xml.weather).apply { setStartDestination(R.id.weatherMapFragment) }, args)
        // The map view is added to its container after navigation, so the wait is for it to become
        // the container's first child.
        waitFor("the map on the radar screen") { activity.findViewById<ViewGroup?>(R.id.weather_map_container)?.getChildAt(0) is WSIMapView }
        return activity.findViewById<ViewGroup>(R.id.weather_map_container).getChildAt(0) as WSIMapView
    }

    /**
     * The screen the nav host is showing now; the !! fails the test if there is none.
     */
    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun mapShowsWithTheRadarLayerAndItsLegend() {
        val map = openMap().wsiMap
        waitFor("the radar layer") { map.activeRasterLayer?.name == "Radar" }

        assertTrue(screen() is WeatherMapFragment)
        val legend = activity.findViewById<ImageView>(R.id.map_legend)
        assertEquals(View.VISIBLE, legend.visibility)
        // Radar is expected to show the precipitation legend, identified by the resource its
        // drawable came from, and to show the time bar.
        assertEquals(R.drawable.legendsprecipitation4, shadowOf(legend.drawable).createdFromResId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.weather_time_bar).visibility)
    }

    @Test
    fun playLoopsTheRadarsFramesShowingTheirTimeAndStopHoldsOne() {
        val map = openMap().wsiMap
        waitFor("the radar layer") { map.activeRasterLayer?.name == "Radar" }
        val play = activity.findViewById<ImageButton>(R.id.play_stop_button)

        play.performClick()
        assertEquals(WSIMapRasterLayerDataDisplayMode.LOOPING, map.activeRasterLayerDataDisplayMode)
        // Robolectric's active network is a mobile one, not Wi-Fi: the loop is capped at 20 frames.
        assertEquals(20, map.frameLimitForLooping)
        // The play icon's resource is kept so the test can check that stopping swaps it.
        val playingIcon = shadowOf(play.drawable).createdFromResId
        val times = mutableSetOf<String>()
        // The set keeps each distinct label, so two matching times mean the indicator showed at
        // least two frames' times while looping.
        waitFor("frames with their times") {
            times.add(activity.findViewById<TextView>(R.id.time_indicator).text.toString())
            times.count { Regex("\\d\\d:\\d\\d [AP]M").matches(it) } >= 2
        }

        // A second tap counts once the button's double-tap guard has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        play.performClick()
        assertEquals(WSIMapRasterLayerDataDisplayMode.STATIC, map.activeRasterLayerDataDisplayMode)
        assertNotEquals(playingIcon, shadowOf(play.drawable).createdFromResId)
    }

    /** Opens the map's bottom menu at [page] and taps the row that reads [title]. */
    private fun pickOnMenuPage(page: Int, title: String) {
        // The menu opens from the toolbar's first ImageButton that has no content description; the
        // tab then selects the page.
        activity.findViewById<MaterialToolbar>(R.id.radar_toolbar).children
            .filterIsInstance<ImageButton>().first { it.contentDescription == null }.performClick()
        activity.findViewById<TabLayout>(R.id.menu_tab_options).getTabAt(page)!!.select()

        // The page fragment is found by the tag the pager adapter gives it, made from the pager id
        // and the page index. The row is the first recycler child holding a TextView that reads
        // the title. It is looked up again on every poll and for the tap, because the page and its
        // rows are built only after the tab is picked.
        fun row() = screen().childFragmentManager.findFragmentByTag("android:switcher:${R.id.map_menu_pager}:$page")?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.children
            ?.firstOrNull { row -> (row as ViewGroup).children.any { (it as? TextView)?.text == title } }
        waitFor("the $title row on page $page of the menu") { row() != null }
        row()!!.performClick()
    }

    @Test
    fun pickingAnOverlayOnTheMenusOverlaysPageTurnsItOn() {
        val view = openMap()
        waitFor("the radar layer") { view.wsiMap.activeRasterLayer?.name == "Radar" }
        pickOnMenuPage(1, "Earthquakes")

        // Picking is expected to turn the overlay on and to store its name as the only stored
        // overlay.
        waitFor("the overlay on") { view.wsiMap.allGeoOverlays.single { it.name == "Earthquakes" }.isTurnedOn(view) }
        assertEquals(listOf("Earthquakes"), SharedPreferenceManager.weatherMapOverlayNames(app))
    }

    @Test
    fun anOverlayAskedForThatIsAlsoStoredOpensTurnedOnAndStaysStored() {
        SharedPreferenceManager.setWeatherMapOverlayNames(listOf("Earthquakes"), app)
        // The overlay is both stored and passed as the overlay argument. It is expected to open
        // turned on, with the stored list still holding it exactly once.
        val view = openMap(bundleOf("overlay" to "Earthquakes"))
        waitFor("the radar layer") { view.wsiMap.activeRasterLayer?.name == "Radar" }

        waitFor("the overlay on") { view.wsiMap.allGeoOverlays.single { it.name == "Earthquakes" }.isTurnedOn(view) }
        assertEquals(listOf("Earthquakes"), SharedPreferenceManager.weatherMapOverlayNames(app))
    }

    @Test
    fun pickingALayerOnTheMenusLayersPageShowsAndStoresIt() {
        val view = openMap()
        waitFor("the radar layer") { view.wsiMap.activeRasterLayer?.name == "Radar" }
        pickOnMenuPage(0, "Satellite")

        waitFor("the Satellite layer") { view.wsiMap.activeRasterLayer?.name == "Satellite" }
        // The stored layer name is the layer's identifier, not the display name Satellite.
        assertEquals(view.wsiMap.activeRasterLayer!!.layerIdentifier, SharedPreferenceManager.weatherMapLayerName(app))
    }

    @Test
    fun pickingAStyleOnTheMenusStylesPageRestylesTheMapAndStoresIt() {
        val view = openMap()
        waitFor("the radar layer") { view.wsiMap.activeRasterLayer?.name == "Radar" }
        // The style row is found by its localized title.
        pickOnMenuPage(2, app.getString(R.string.style_SatelliteLight))

        waitFor("the satellite style") { view.wsiMap.mapType == WSIMapType.SATELLITE_LIGHT }
        // The picked style is stored as the enum value's toString.
        assertEquals(WSIMapType.SATELLITE_LIGHT.toString(), SharedPreferenceManager.weatherMapStyleName(app))
    }
}
