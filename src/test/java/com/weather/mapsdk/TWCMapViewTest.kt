/*
 * Robolectric tests that drive the SDK's map view end to end against a local MockWebServer. setUp
 * points the initializer's config and tile URLs at the server. It installs a dispatcher that
 * answers provisioning, radar status, feature product and radar series requests with canned bodies
 * from the companion object. Each test gets a ready, laid-out view from readyMap, which calls
 * initMap and pumps the main looper until the ready callback fires. The SDK keeps global state
 * (initializer flags, the options holder, transitions, Koin), so tearDown resets it and every test
 * starts from the same point.
 */
package com.weather.mapsdk

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.weather.mapsdk.enums.TWCMapSDKAlertLayerType
import com.weather.mapsdk.enums.TWCMapSDKFeatureLayerType
import com.weather.mapsdk.enums.TWCMapSDKRasterLayerType
import com.weather.mapsdk.enums.TWCMapSDKStyle
import com.weather.mapsdk.interfaces.OnTWCMapMarkerTapCallback
import com.weather.mapsdk.interfaces.OnTWCMapReadyCallback
import com.weather.mapsdk.layers.ObservableRadarList
import com.weather.mapsdk.layers.TWCMapSDKAlertLayer
import com.weather.mapsdk.layers.TWCMapSDKFeatureLayer
import com.weather.mapsdk.layers.TWCMapSDKLocalRadarLayer
import com.weather.mapsdk.layers.TWCMapSDKRasterLayer
import com.weather.mapsdk.models.TWCMapSDKMarker
import com.weather.mapsdk.models.radar.LocalRadarData
import com.weather.mapsdk.utils.CalloutsHelper
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.transition.Transition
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's map view as an app uses it: registered with its key, initMap provisions it from the
 * config service and shows the Mapbox map with its camera and basemap; then its jobs on the map.
 * The config and tile services are served here.
 */
@RunWith(RobolectricTestRunner::class)
class TWCMapViewTest {
    private val server = MockWebServer()
    /**
     * Epoch seconds, taken once per test instance. The radar series below are built relative to
     * it, so observed frames always lie in the past and forecast frames in the future, whatever
     * the clock says.
     */
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        // Robolectric provides no AndroidKeyStore provider, so a fake one is installed before any
        // SDK code runs.
        FakeAndroidKeyStore.install()
        // These static URLs must be set before initMap, because the provisioning and tile requests
        // are built from them. Both point at the same server, so one dispatcher sees all traffic.
        TWCMapSDKInitializer.configServiceUrl = server.url("/").toString()
        TWCMapSDKInitializer.tileServerUrl = server.url("/v3/TileServer").toString()
        // Routing is by path and the first matching branch wins. That is why "filter=radarFcst"
        // must be tested before "filter=radar", which is a substring of it. Anything unmatched
        // gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/v1/features") -> MockResponse().setBody(PROVISIONING)
                    path.startsWith("/api/v1/radars/status") -> MockResponse().setBody(RADAR_STATUS)
                    path.contains("product=601") -> MockResponse().setBody(QUAKES)
                    path.contains("product=648") -> MockResponse().setBody(ALERTS)
                    path.contains("product=403") -> MockResponse().setBody(LIGHTNING)
                    path.contains("product=790") -> MockResponse().setBody(STORM_CELLS)
                    path.contains("product=9066") -> MockResponse().setBody(TROPICAL)
                    // One forecast entry issued now, with forecast times 300, 600 and 900 seconds
                    // ahead; the radar test expects these as three future frames.
                    path.contains("filter=radarFcst") -> MockResponse().setBody(series("radarFcst",
                        """{"ts":$now,"fts":[${now + 300},${now + 600},${now + 900}]}"""))
                    // Three observed times at 900, 600 and 300 seconds ago, giving the three
                    // observed frames.
                    path.contains("filter=radar") -> MockResponse().setBody(series("radar",
                        """{"ts":${now - 900}},{"ts":${now - 600}},{"ts":${now - 300}}"""))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @After
    fun tearDown() {
        // Clearing this static state matters because the local radar tests turn enableLocalRadar
        // on and every test creates a new view. stopKoin lets the next test's view start Koin
        // again, since Koin refuses a second start while one is running.
        TWCMapSDK.optionsHolder.clear()
        TWCMapSDKInitializer.enableLocalRadar = false
        Transition.reset()
        server.shutdown()
        stopKoin()
    }

    /**
     * The times argument is spliced raw into the series array, so callers pass comma-separated
     * JSON objects. The max zoom and bounding box are the same for both products.
     */
    private fun series(product: String, times: String) =
        """{"seriesInfo":{"$product":{"maxZoom":6,"bb":{"w":-130,"s":20,"e":-60,"n":55},"series":[$times]}}}"""

    /**
     * Alternates draining the Robolectric main looper with short real sleeps, so OkHttp and
     * coroutine threads can deliver, for at most 10 seconds. It then asserts once more, so a
     * timeout fails here with "timed out" rather than later with a null or index error.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun readyMap(): TWCMapView {
        // The app's start has registered the SDK with its key.
        val view = TWCMapView(ApplicationProvider.getApplicationContext())
        var ready: TWCMapView? = null
        view.initMap(TWCMapSDKStyle.Light, object : OnTWCMapReadyCallback {
            override fun onMapReady(mapView: TWCMapView) {
                ready = mapView
            }
        })
        // initMap is asynchronous because provisioning goes over HTTP, so the ready callback only
        // arrives once the looper has been idled.
        idleUntil { ready != null }
        // Measuring and laying out at exactly 800 by 600 gives the map a viewport size. The screen
        // conversion in tap depends on it, as does any test that reasons about what is in view.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 600)
        return view
    }

    @Test
    fun initMapShowsTheMapWithItsCameraAndBasemap() {
        val view = readyMap()

        assertTrue(view.isMapViewInitialized())
        // A fresh view opens at the default zoom, centred on latitude 42.5, with the basemap of
        // the style passed to initMap.
        assertEquals(TWCMapView.DEFAULT_ZOOM_LEVEL, view.getZoomLevel(), 1e-6)
        assertEquals(42.5, view.getMapCenter().latitude, 1e-6)
        assertEquals(TWCMapSDKStyle.Light.styleUri, view.mapboxViewport.basemap)

        view.setMapCenter(40.7, -74.0, 5.0)
        view.setStyle(TWCMapSDKStyle.Dark)
        // The style change is applied through the main looper, so the looper is idled before the
        // camera and basemap are read back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40.7, view.getMapCenter().latitude, 1e-6)
        assertEquals(5.0, view.getZoomLevel(), 1e-6)
        assertEquals(TWCMapSDKStyle.Dark.styleUri, view.mapboxViewport.basemap)
    }

    @Test
    fun radarAnimatesItsObservedThenFutureFrames() {
        val view = readyMap()
        val radar = TWCMapSDKRasterLayer(TWCMapSDKRasterLayerType.Radar)

        assertTrue(view.addLayer(radar))
        // The story board appears only after both radar series have been fetched. Its first span
        // carries the three observed times and its last the three forecast times from setUp; the
        // middle one is not checked here.
        idleUntil { view.mapboxViewport.animator.storyBoard.size == 3 }
        val (observed, _, future) = view.mapboxViewport.animator.storyBoard
        assertEquals(3, observed.frames)
        assertEquals(3, future.frames)

        view.play()
        assertTrue(view.isPlaying())
        // Stopped so the animator posts no more frames once the assertion is done.
        view.stop()
    }

    @Test
    fun locationPuckAndMarkersStayOnTop() {
        val view = readyMap()
        view.setGPSLocation(enabled = true, isPrecise = true)

        assertTrue(view.addMarker("home", 42.4, -71.1))
        // A latitude of 95 lies off the globe, so addMarker refuses it and returns false instead
        // of adding a layer.
        assertFalse(view.addMarker("nowhere", 95.0, -71.1))
        // Layer ids in draw order. The marker "home" gets the layer "user_home_marker", and the
        // location puck is "LocationLayer".
        val layers = view.mapboxViewport.layers
        // A higher index draws later, so this checks that the location layer stays above a marker
        // added after it.
        assertTrue(layers.indexOf("LocationLayer") > layers.indexOf("user_home_marker"))
        assertTrue(layers.indexOf("user_home_marker") >= 0)

        assertTrue(view.removeMarker("home"))
        // layers was read before the removal, so this relies on it being a live view of the
        // viewport's order rather than a snapshot.
        assertEquals(-1, layers.indexOf("user_home_marker"))
    }

    @Test
    fun featureLayersDrawTheirProductsStyled() {
        val view = readyMap()
        val quakes = TWCMapSDKFeatureLayer(TWCMapSDKFeatureLayerType.Earthquakes)
        // An alert layer fetches only the alert types added to it, so Severe is added before the
        // layer goes on the map.
        val alerts = TWCMapSDKAlertLayer(view.context).apply { addAlertType(TWCMapSDKAlertLayerType.Severe) }
        val cells = TWCMapSDKFeatureLayer(TWCMapSDKFeatureLayerType.StormCells)

        assertTrue(view.addLayer(quakes))
        assertTrue(view.addLayer(alerts))
        assertTrue(view.addLayer(cells))
        // Each SDK layer is expected to wrap exactly one feature layer; single() fails the test
        // otherwise.
        val (quakeLayer, alertLayer, cellLayer) = listOf(quakes, alerts, cells).map { it.pangeaLayers.single() as FeatureLayer }
        idleUntil { listOf(quakeLayer, alertLayer, cellLayer).all { it.currentOverlays.isNotEmpty() } }
        // The earthquake is served as a Point and drawn as an image marker. The alert and the
        // storm cell are Polygons and drawn as paths.
        assertTrue(quakeLayer.currentOverlays.single() is ImageMarker)
        assertTrue(alertLayer.currentOverlays.single() is PolygonPath)
        assertTrue(cellLayer.currentOverlays.single() is PolygonPath)
    }

    @Test
    fun lightningShowsOnlyTheStrikesNearItsLocation() {
        val view = readyMap()
        val lightning = TWCMapSDKFeatureLayer(TWCMapSDKFeatureLayerType.Lightning)

        assertTrue(view.addLayer(lightning))
        // LIGHTNING serves two strikes, one at latitude 42.5, longitude -71.2 and one at 44.0,
        // -69.0. Only the first is close to this location, so one overlay survives. GeoPoint takes
        // longitude first.
        lightning.resetLightningLocation(42.4, -71.1)
        val layer = lightning.pangeaLayers.single() as FeatureLayer
        idleUntil { layer.currentOverlays.isNotEmpty() }
        assertEquals(42.5, (layer.currentOverlays.single() as ImageMarker).geometry.latitude, 1e-6)
    }

    @Test
    fun tropicalTracksDrawStormIconsAndConesInTheBasemapsColours() {
        val view = readyMap()
        val tracks = TWCMapSDKFeatureLayer(TWCMapSDKFeatureLayerType.TropicalTracks)

        assertTrue(view.addLayer(tracks))
        val layer = tracks.pangeaLayers.single() as FeatureLayer
        // TROPICAL serves one forecast position point and one cone polygon, so two overlays are
        // expected.
        idleUntil { layer.currentOverlays.size == 2 }
        val storm = layer.currentOverlays.filterIsInstance<ImageMarker>().single()
        // A storm of type "HU" with sub-type 3 picks the icon "tropicalHurricaneCat3" and is
        // sorted at 700.
        assertEquals("tropicalHurricaneCat3", storm.style.source)
        assertEquals(700.0, storm.sortIndex, 0.0)
        val cone = layer.currentOverlays.filterIsInstance<PolygonPath>().single()
        // The cone's fill colour follows the Light basemap the view was opened with.
        assertEquals(Color.parseColor("#1b1f1a"), cone.style.fill!!.color)
    }

    @Test
    fun tappingAMarkerReportsIt() {
        val view = readyMap()
        // TWCMapSDKMarker takes latitude then longitude, while GeoPoint in the tap takes longitude
        // then latitude; both name the same spot.
        assertTrue(view.addMarker("home", 42.5, -71.2))
        var tapped: List<TWCMapSDKMarker>? = null
        view.setMarkerTapEventListener(object : OnTWCMapMarkerTapCallback {
            override fun onMarkerTap(markers: List<TWCMapSDKMarker>) {
                tapped = markers
            }
        })
        tap(view, GeoPoint(-71.2, 42.5))
        idleUntil { tapped != null }
        // The reported marker is compared by equality with one built from the same id and
        // coordinates.
        assertEquals(listOf(TWCMapSDKMarker("home", 42.5, -71.2)), tapped)
    }

    @Test
    fun tappingFeaturesReportsThemAlertsFirst() {
        val view = readyMap()
        val quakes = TWCMapSDKFeatureLayer(TWCMapSDKFeatureLayerType.Earthquakes)
        val alerts = TWCMapSDKAlertLayer(view.context).apply { addAlertType(TWCMapSDKAlertLayerType.Severe) }
        view.addLayer(quakes)
        view.addLayer(alerts)
        // Both layers must have drawn before the tap, or the hit test finds nothing.
        idleUntil { listOf(quakes, alerts).all { (it.pangeaLayers.single() as FeatureLayer).currentOverlays.isNotEmpty() } }
        var touched: List<TWCMapSDKFeature>? = null
        view.setTouchListener { _, _, features -> touched = features.toList() }

        // The quake point at 42.5, -71.2 lies inside the alert polygon spanning latitudes 42 to 43
        // and longitudes -72 to -70, so one tap hits both.
        tap(view, GeoPoint(-71.2, 42.5))
        idleUntil { touched != null }
        // Quakes were added first, yet the alert is reported first. The served alert has no colour
        // property, so its colour is derived by the SDK. The quake's numeric "mag" 5.1 comes back
        // as the string under "magnitude".
        assertEquals(2, touched!!.size)
        val (alert, quake) = touched!!
        assertTrue(alert is TWCMapSDKAlertFeature)
        assertEquals("#FF0000", alert.properties["alert_color"])
        assertEquals("5.1", quake.properties["magnitude"])
    }

    private fun tap(view: TWCMapView, point: GeoPoint) {
        // Pending layout and camera work is drained first, so the geo point converts against the
        // settled viewport.
        shadowOf(Looper.getMainLooper()).idle()
        val at = view.mapboxViewport.convertToScreen(point)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same pixel, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        // Advances the looper clock by 500 ms, so any tap handling posted with a delay runs before
        // the caller waits for the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun localRadarSitesComeFromTheRadarStatus() {
        // Set before readyMap so the view is created with local radar on; tearDown turns it back
        // off.
        TWCMapSDKInitializer.enableLocalRadar = true
        val view = readyMap()

        // RADAR_STATUS lists one site, KBOX, whose name comes from its market's name.
        val site = view.getLocalRadarSiteInfo().single()
        assertEquals("KBOX", site.siteId)
        assertEquals("Boston", site.name)
    }

    @Test
    fun smartLocalRadarFallsBackToNationalWhenStoppedAwayFromItsSite() {
        TWCMapSDKInitializer.enableLocalRadar = true
        val view = readyMap()
        val layer = TWCMapSDKLocalRadarLayer(ApplicationProvider.getApplicationContext(), listOf("KBOX"), isSmart = true)
        view.addLayer(layer)
        // The site's layer appears only after the radar status has been read, and playback needs a
        // story board.
        idleUntil { layer.localRadarLayers["KBOX"] != null && view.mapboxViewport.animator.storyBoard.isNotEmpty() }

        // The default view is wider than the site's range, so no site is the nearest one.
        val site = layer.localRadarLayers.getValue("KBOX")
        layer.activateLocalRadar(site)
        view.play()
        assertTrue(view.isPlaying())
        view.stop()
        // The fallback is checked only after stop and a looper drain. So it is the stop that lets
        // the smart layer drop the inactive site and switch to the national id.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(site.isActive)
        assertEquals(TWCMapSDKLocalRadarLayer.nationalRadarSiteId, layer.activeRadarSiteId)
    }

    @Test
    fun localRadarListReportsWhatItsIteratorAndSubListsRemove() {
        val removed = mutableListOf<String>()
        // The callback receives each radar with added set to false on removal; only removals are
        // recorded.
        val list = ObservableRadarList { radar, added -> if (!added) removed += radar.siteId }
        list.addAll(listOf("KBOX", "KOKX", "KENX").map { LocalRadarData(it, it, null, null, 0.0, 0.0, 230.0, null, null, null, true) })

        // Both removal paths, removeAll with a predicate and clear on a subList, must report to
        // the callback. Once KOKX is gone, index 0 is KBOX, so the removal order is KOKX then
        // KBOX.
        list.removeAll { it.siteId == "KOKX" }
        list.subList(0, 1).clear()

        assertEquals(listOf("KOKX", "KBOX"), removed)
        assertEquals(listOf("KENX"), list.map { it.siteId })
    }

    @Test
    fun stormCellCalloutTakesAPlaceholderSpeedAsZero() {
        // Built like a storm cell's properties, with the placeholder "-" as its speed.
        val callout = CalloutsHelper.updateCalloutsData(
            ApplicationProvider.getApplicationContext(),
            mutableMapOf("id" to "c1_StormCells", "storm_type" to 1, "validTime" to 1714564800000L, "storm_speed" to "-")
        )

        // The placeholder comes back as the integer 0, not as a string.
        assertEquals(0, callout["storm_speed"])
    }

    /**
     * Canned response bodies for the dispatcher. The feature bodies are GeoJSON
     * FeatureCollections, whose coordinates are longitude first.
     */
    private companion object {
        const val PROVISIONING = """{"serviceId":7,"features":[{"settings":[{"gen2_settings":""" +
            """{"weatherData":"true","mapboxKey":"pk.map","sunAPIKey":"sun-key","productSet":"twcRadarMosaic"}}]}]}"""
        /**
         * One ONLINE site, KBOX, at 41.96, -71.14 with a range of 230; the local radar tests use
         * this site.
         */
        const val RADAR_STATUS = """{"localRadars":[{"siteId":"KBOX","layerId":"kbox","status":"ONLINE",""" +
            """"latitude":41.96,"longitude":-71.14,"rangeOverGround":230,"market":{"name":"Boston"}}]}"""
        const val QUAKES = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"q1",""" +
            """"geometry":{"type":"Point","coordinates":[-71.2,42.5]},"properties":{"mag":5.1,"validTime":1714564800000}}]}"""
        const val ALERTS = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"a1","geometry":{"type":"Polygon",""" +
            """"coordinates":[[[-72,42],[-70,42],[-70,43],[-72,43],[-72,42]]]},""" +
            """"properties":{"phenomena":"TO","significance":"W","countryCode":"US"}}]}"""
        const val LIGHTNING = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"l1",""" +
            """"geometry":{"type":"Point","coordinates":[-71.2,42.5]},"properties":{}},{"type":"Feature","id":"l2",""" +
            """"geometry":{"type":"Point","coordinates":[-69.0,44.0]},"properties":{}}]}"""
        const val STORM_CELLS = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"c1","geometry":{"type":"Polygon",""" +
            """"coordinates":[[[-71.5,42.3],[-71.0,42.3],[-71.0,42.6],[-71.5,42.3]]]},"properties":{"storm_type":1}}]}"""
        const val TROPICAL = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"t1",""" +
            """"geometry":{"type":"Point","coordinates":[-71.2,42.5]},"properties":{"storm_type_cd":"HU",""" +
            """"storm_sub_type_cd":3,"stormFeatureType":"ForecastPosition"}},{"type":"Feature","id":"t2","geometry":{"type":"Polygon",""" +
            """"coordinates":[[[-72,42],[-70,42],[-70,43],[-72,42]]]},"properties":{}}]}"""
    }
}
