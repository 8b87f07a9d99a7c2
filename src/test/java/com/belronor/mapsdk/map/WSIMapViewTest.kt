/*
 * Runs a real WSIMapView under Robolectric, with one MockWebServer answering every backend request
 * and recording each path it is asked for. The dispatcher picks a canned answer by path prefix:
 * settings, radar status, tile series, vector products, features or details. Each test first goes
 * through readyView, which provisions the key, attaches the view to an activity at a fixed 400 by
 * 300 size, runs it to resumed and waits for its map. The choreographer is paused, so main-looper
 * work and frames only happen when idle or waitFor move the clock. Every check that depends on
 * loading therefore polls through waitFor. Static hosts and settings are set in setUp, and the
 * lightning location and Koin are reset in tearDown.
 */
package com.belronor.mapsdk.map

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.InventoryOverlay
import com.belronor.mapsdk.radar.RadarStatusManager
import com.belronor.mapsdk.radar.SweepArmSpeed
import com.belronor.mapsdk.utils.NetworkUtils
import com.belronor.mapsdk.utils.WCameraPosition
import com.belronor.mapsdk.utils.WLatLng
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.ImageSource
import com.mapbox.mapboxsdk.style.sources.VectorSource
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayerBuilder
import com.weather.pangea.mapbox.renderer.image.MapboxGeoImageRenderer
import com.weather.pangea.model.image.GeoImage
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.overlay.IconMarker
import com.weather.pangea.model.overlay.OverlayGroup
import java.time.Duration
import java.util.concurrent.TimeUnit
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The map view as the app's screens use it, after the app's start set the SDK up: its API key is provisioned by the
 * settings server served here, then the view's map shows the map type asked for and moves its camera, through the
 * view's lifecycle; then its jobs: a raster layer loops through the tile server's frames, each family of geo overlays
 * draws the feature server's features (the vector ones through their style layers) and a tapped one's callout gets its
 * details, and smart radar follows the camera to the local radar nearest its centre.
 */
@RunWith(RobolectricTestRunner::class)
class WSIMapViewTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Seconds since the epoch, taken once per test instance. The series timestamps use it
     * directly, and the NOW placeholders use it times 1000; for nowSec 100, NOW becomes 100000.
     */
    private val nowSec = System.currentTimeMillis() / 1000
    /**
     * The dispatcher appends from the server's threads while the test thread reads, hence a
     * copy-on-write list; waitFor prints it when a wait fails.
     */
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Inserted as the settings array of the /features answer; readyView sets it before it
     * provisions the key.
     */
    private var settings = ""
    /**
     * Feature-collection JSON keyed by product code, and a code missing here is answered with 404.
     * It starts with QUAKES under 601, which the earthquake tests read without going through
     * overlayShown.
     */
    private val features = mutableMapOf("601" to QUAKES)

    @Before
    fun setUp() {
        // The map redraws on every frame, as a view does; frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path is recorded before routing, so requests answered with 404 still show up
                // in assertions and failure messages.
                val path = request.path!!.also { paths += it }
                return when {
                    // Only matches key1 with map1, so a status request with any other key or map
                    // id falls through to 404.
                    path.startsWith("/radars/status?key=key1&map_id=map1") -> MockResponse().setBody(RADARS)
                    path.startsWith("/features") -> MockResponse().setBody("""{"features":[{"settings":[$settings]}]}""")
                    path.startsWith("/v3/TileServer/seriesInfo") -> MockResponse().setBody(series())
                    // HOST becomes this server's address, so the featuresUrl and detailsUrl
                    // templates in the answer lead back here.
                    path.startsWith("/v2/vector-api/products?") -> MockResponse().setBody(PRODUCTS
                        .replace("HOST", "http://127.0.0.1:${server.port}").replace("NOW", "${nowSec * 1000}"))
                    // Splitting "/v2/vector-api/products/601/features?..." on '/' gives "", "v2",
                    // "vector-api", "products", "601", ..., so index 4 is the product code.
                    path.startsWith("/v2/vector-api/products/") && "/features?" in path ->
                        features[path.split('/')[4]]?.let { MockResponse().setBody(it.replace("NOW", "${nowSec * 1000}")) }
                            ?: MockResponse().setResponseCode(404)
                    // Details exist only for feature q1 of product 601, the quake in QUAKES.
                    path.startsWith("/v2/vector-api/products/601/details/q1") ->
                        MockResponse().setBody("""{"place":"10 km E of Somewhere","mag":5.1}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The port is only known once the server has started, so every URL below is built after
        // this call.
        server.start()
        WSIMapMeta.cfg["rasterhost"] = "http://localhost:${server.port}/v3/TileServer"
        WSIMapMeta.cfg["fdshost"] = "http://127.0.0.1:${server.port}/v2/vector-api"
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        WSIMapMetaJson.API_SETTINGS_URL = "http://127.0.0.1:${server.port}/features?key=%s"
        // Settings and the authorization time are held statically and outlive a test, so both are
        // cleared before each one.
        WSIMapMeta.setSettings(emptyMap())
        WSIMapMetaJson.apiAuthorizedTime = 0L
    }

    @After
    fun tearDown() {
        // The lightning test sets this location statically, so it is put back to 0,0 for the tests
        // that follow.
        WSIMapView.setLightningLocation(0.0, 0.0)
        server.shutdown()
        // Koin's global context is stopped so it does not carry into the next test.
        stopKoin()
    }

    /**
     * Moves the paused main looper 16 ms ahead, about one 60 Hz frame, and runs the messages and
     * frame callbacks that come due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Polls for up to 10 seconds. The 20 ms sleep lets network threads progress, and idle delivers
     * whatever they posted to the main looper. The final assert evaluates condition once more, so
     * a condition with side effects, as in the frame test, runs one extra time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("$what $paths", condition())
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** Provisions key1 with the given settings, then shows a started view whose map is ready. */
    private fun readyView(settings: String = SETTINGS, made: (WSIMapView) -> Unit = {}): WSIMapView {
        // Must be set before setApiKey, because the settings request it triggers is answered from
        // this field.
        this.settings = settings
        WSIMapView.setApiKey(context, "key1")
        waitFor("key authorized") { WSIMapView.isAuthorized() }
        // takeRequest returns the earliest recorded request, so the settings call must be the
        // first thing that reached the server.
        assertEquals("/features?key=key1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // made runs before onCreate, so callers can add layers before the map exists.
        val view = WSIMapView(activity).also(made)
        view.onCreate(null)
        // Measuring and laying out by hand gives the map a 400 by 300 surface without waiting for
        // a layout pass.
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        view.measure(exactly(400), exactly(300))
        view.layout(0, 0, 400, 300)
        view.onStart()
        view.onResume()
        waitFor("map ready") { view.isReady }
        return view
    }

    @Test
    fun authorizedViewShowsItsMapTypeAndMovesItsCameraThroughItsLifecycle() {
        val view = readyView()
        val map = view.wsiMap

        map.mapType = WSIMapType.DARK
        idle()
        var styleUrl: String? = null
        // The map is already ready, so this callback is expected to have run before the assertions
        // below read styleUrl.
        view.getMapAsync { styleUrl = it.style?.uri }
        assertEquals(WSIMapType.DARK, map.mapType)
        assertEquals(WSIMapType.DARK.mapUrl, styleUrl)

        map.moveCamera(WCameraPosition.newLatLngZoom(WLatLng(40.0, -75.0), 6.0))
        idle()
        assertEquals(40.0, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(6.0, map.cameraPosition.zoom, 1e-6)
        assertTrue(map.screenBounds.contains(WLatLng(40.0, -75.0)))

        view.onPause()
        view.onStop()
        view.onDestroy()
        // After onDestroy the view no longer holds its map.
        assertFalse(view.hasWSIMap())
    }

    /** Observed radar every 10 minutes up to now, and a forecast run of two frames ahead. */
    private fun series() = """{"seriesInfo":{"radar":{"maxZoom":8,"series":[""" +
        (0..3).joinToString(",") { """{"ts":${nowSec - it * 600}}""" } +
        """]},"radarFcst":{"maxZoom":8,"series":[{"ts":$nowSec,"fts":[${nowSec + 600},${nowSec + 1200}]}]}}}"""

    @Test
    fun radarLayerLoopsThroughTheTileServersFrames() {
        val view = readyView()
        val map = view.wsiMap
        val radar = map.availableRasterLayers.first { it.name == "Radar" }

        // setActiveRasterLayer reports success with true.
        assertTrue(map.setActiveRasterLayer(radar, view))
        map.activeRasterLayerDataDisplayMode = WSIMapRasterLayerDataDisplayMode.LOOPING
        // The series answer offers four observed timestamps and one forecast run with two forecast
        // times, and the test waits for at least three frames.
        waitFor("radar frames") { map.frameCount >= 3 }
        val shown = mutableSetOf<Int>()
        // Each poll adds the current frame index. The wait only passes once three distinct indices
        // were seen, which requires the loop to advance as the clock moves.
        waitFor("frames advance") { shown.add(map.frameIndex); shown.size >= 3 }
        // Showing frames must also have led to tile requests for the radar series.
        waitFor("tiles asked for") { paths.any { it.startsWith("/v3/TileServer/tile/radar?ts=") } }
    }

    @Test
    fun earthquakeOverlayDrawsTheFeatureServersQuakes() {
        val view = readyView()
        // As the app's map screens do, the map shows a map type: overlays are drawn on its style.
        view.wsiMap.mapType = WSIMapType.LIGHT
        val quakes = view.wsiMap.getGeoOverlay(InventoryOverlay.EARTHQUAKES)

        quakes.turnOnOverlay(view)
        assertTrue(quakes.isTurnedOn(view))
        waitFor("quake found") { view.findFeatures(LatLng(40.0, -75.0)).isNotEmpty() }
        // The magnitude comes from QUAKES' mag property, 5.1.
        assertEquals("5.1", view.findFeatures(LatLng(40.0, -75.0)).single().properties["mag"].toString())
    }

    @Test
    fun tappedQuakesCalloutGetsItsDetailsFromTheFeatureServer() {
        val view = readyView()
        view.wsiMap.mapType = WSIMapType.LIGHT
        view.wsiMap.getGeoOverlay(InventoryOverlay.EARTHQUAKES).turnOnOverlay(view)
        val quake = LatLng(40.0, -75.0)
        waitFor("quake found") { view.findFeatures(quake).isNotEmpty() }
        var details: Map<String, Any>? = null
        val callouts = mutableListOf<View>()
        view.setDelegate(object : WSIMapViewDelegate {
            override fun onOpenGeoCalloutView(view: WSIMapView, infos: WSIMapCalloutInfoList, pinned: Any?): View {
                // The details arrive through the q1 details route of the dispatcher.
                WSIMapCalloutDetailProvider().fetchDetailsFor(infos) { details = infos.first().detailProperties }
                return TextView(view.context).also { callouts += it }
            }

            override fun onDismissGeoCalloutView(view: View?, pinned: Any?) {}
        })

        // A down and an up at the quake's screen point, 50 ms apart, form a tap there.
        val at = view.wsiMap.convertToScreenLocation(quake)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        waitFor("callout details") { details != null }
        assertEquals("10 km E of Somewhere", details!!["place"])

        // A second tap replaces the shown callout.
        val again = time + 1000
        view.dispatchTouchEvent(MotionEvent.obtain(again, again, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(again, again + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        waitFor("second callout") { callouts.size == 2 }
        // Only the second callout view is still a child of the map view, so showing it removed the
        // first.
        assertEquals(listOf(callouts[1]), callouts.filter { it.parent == view })
    }

    @Test
    fun calloutDetailsLoadAgainAfterTheProviderWasCancelled() {
        val quake = overlayShown(InventoryOverlay.EARTHQUAKES, QUAKES).featureAt(40.0, -75.0)
        val provider = WSIMapCalloutDetailProvider()
        // This fetch is cancelled at once; the next fetch on the same provider, with a fresh list,
        // must still load its details.
        provider.fetchDetailsFor(WSIMapCalloutInfoList().apply { add(WSIMapCalloutInfo(quake, InventoryOverlay.EARTHQUAKES)) }) {}
        provider.cancel()
        val infos = WSIMapCalloutInfoList().apply { add(WSIMapCalloutInfo(quake, InventoryOverlay.EARTHQUAKES)) }
        provider.fetchDetailsFor(infos) {}
        waitFor("details after cancel") { infos.first().detailProperties != null }
    }

    @Test
    fun alertCalloutAsksForTheAlertItsUrlNamesWithItsEscapesKept() {
        // The id carries percent escapes and the key is a {apiKey} placeholder, both inside the
        // feature's alert_details_api property.
        val url = "http://127.0.0.1:${server.port}/alerts/details?id=W%26X%3D1%2B2&key={apiKey}"
        val view = overlayShown(InventoryOverlay.EARTHQUAKES, collection(point("a1", 40.0, -75.0, "\"mag\":5.1,\"alert_details_api\":\"$url\",")))
        WSIMapCalloutDetailProvider().fetchDetailsFor(
            WSIMapCalloutInfoList().apply { add(WSIMapCalloutInfo(view.featureAt(40.0, -75.0), InventoryOverlay.EARTHQUAKES)) }) {}
        waitFor("alert asked for") { paths.any { it.startsWith("/alerts/") } }
        // The escapes reach the server as written, and {apiKey} became sun1, the sunAPIKey from
        // SETTINGS.
        assertEquals("/alerts/details?id=W%26X%3D1%2B2&key=sun1", paths.first { it.startsWith("/alerts/") })
    }

    @Test
    fun overlayGroupsStayLimitedToTheKeysOverlaysWhenTheKeyIsAuthorizedAgain() {
        val view = readyView()
        // Overlay names per group are snapshotted, because the overlay objects themselves may be
        // rebuilt.
        val groups = view.wsiMap.geoOverlaysGroups.mapValues { (_, overlays) -> overlays.map { it.name } }

        // A change in authorizedTime shows that the second authorization finished before the
        // groups are compared.
        val authorized = WSIMapView.authorizedTime()
        WSIMapView.setApiKey(context, "key1")
        waitFor("key authorized again") { WSIMapView.authorizedTime() != authorized }
        assertEquals(groups, view.wsiMap.geoOverlaysGroups.mapValues { (_, overlays) -> overlays.map { it.name } })
    }

    /** Shows a started view with [overlay] on, the feature server answering its product with [json]. */
    private fun overlayShown(overlay: InventoryOverlay, json: String, made: (WSIMapView) -> Unit = {}): WSIMapView {
        // Stored before readyView so the feature route already answers when the overlay asks.
        features[overlay.productIdentifier.productKey.productCode] = json
        val view = readyView()
        view.wsiMap.mapType = WSIMapType.LIGHT
        // made runs after the map type is set but before the overlay is on, so the lightning test
        // can place the camera and location first.
        made(view)
        view.wsiMap.getGeoOverlay(overlay).turnOnOverlay(view)
        return view
    }

    private fun WSIMapView.featureAt(lat: Double, lon: Double): Feature {
        // single() also fails if more than one feature is found at the point.
        waitFor("feature at $lat,$lon") { findFeatures(LatLng(lat, lon)).isNotEmpty() }
        return findFeatures(LatLng(lat, lon)).single()
    }

    @Test
    fun lightningOverlayKeepsTheStrikesWithin100MilesOfTheLightningLocation() {
        // 111 km (69 miles) and 200 km (124 miles) north of the location the app's map screen sets.
        val view = overlayShown(InventoryOverlay.LIGHTNINGGLOBAL, collection(point("s1", 41.0, -75.0), point("s2", 41.8, -75.0))) {
            // The camera is centred between the location and both strikes, so the 100-mile limit,
            // not the viewport, decides which strike stays.
            it.wsiMap.moveCamera(WCameraPosition.newLatLngZoom(WLatLng(40.5, -75.0), 5.0))
            WSIMapView.setLightningLocation(40.0, -75.0)
        }
        assertEquals("s1", view.featureAt(41.0, -75.0).id)
        assertTrue(view.findFeatures(LatLng(41.8, -75.0)).isEmpty())
    }

    @Test
    fun stormCellOverlayDrawsEachCellWithItsMotionArrowsAndCone() {
        val view = overlayShown(InventoryOverlay.STORM_TRACKS,
            collection(point("c1", 40.0, -75.0, "\"storm_type\":16,\"storm_dir\":90,\"storm_speed\":20,\"HS\":1,")))
        val cell = view.featureAt(40.0, -75.0)
        // The cell marker, a line and arrow head for each of zooms 5 to 7, and the cone with its arcs.
        assertEquals(8, (cell.overlay as OverlayGroup).overlays.size)
    }

    @Test
    fun temperaturePlotOverlayDrawsEachPlotsTemperature() {
        val view = overlayShown(InventoryOverlay.TEMPERATURE_PLOTS, collection(point("t1", 40.0, -75.0, "\"temp\":71.6,")))
        // A temperature of 71.6 is shown rounded, as "72".
        assertEquals("72", (view.featureAt(40.0, -75.0).overlay as IconMarker).text)
    }

    @Test
    fun wildfireOverlayShowsOneFireIconForTheZoom() {
        val view = overlayShown(InventoryOverlay.ACTIVE_FIRES, collection(point("w1", 40.0, -75.0)))
        val icons = (view.featureAt(40.0, -75.0).overlay as OverlayGroup).overlays.map { (it as IconMarker).opacity }
        // Of the group's icon markers, only one is fully opaque.
        assertEquals(1, icons.count { it == 1f })
    }

    @Test
    fun trafficIncidentOverlayDrawsTheFeatureServersIncidents() {
        val view = overlayShown(InventoryOverlay.TRAFFIC_INCIDENTS, collection(point("i1", 40.0, -75.0, "\"type\":6,\"severity\":2,")))
        assertEquals("i1", view.featureAt(40.0, -75.0).id)
    }

    @Test
    fun tropicalTrackOverlayDrawsTheStormsPositionAndCone() {
        // The cone spans longitudes -76 to -70 and latitudes 20 to 26, so it contains the position
        // at 23,-73. Both features are therefore found there.
        val cone = """{"type":"Feature","id":"cone","geometry":{"type":"Polygon","coordinates":[[[-76,20],[-70,20],[-70,26],[-76,26],[-76,20]]]},""" +
            """"properties":{"stormFeatureType":"Cone","validTime":NOW}}"""
        val view = overlayShown(InventoryOverlay.TROPICAL_TRACKS,
            collection(cone, point("p1", 23.0, -73.0, "\"stormFeatureType\":\"CurrentPosition\",")))
        val storm = LatLng(23.0, -73.0)
        waitFor("position and cone") { view.findFeatures(storm).size == 2 }
        assertEquals(setOf("cone", "p1"), view.findFeatures(storm).map { it.id }.toSet())
    }

    /** The style of [view]'s map once it shows a map type. */
    private fun shownStyle(view: WSIMapView): Style {
        view.wsiMap.mapType = WSIMapType.LIGHT
        var style: Style? = null
        // getMapAsync is asked again on every poll until the style reports that it has fully
        // loaded.
        waitFor("style loaded") { view.getMapAsync { style = it.style }; style?.isFullyLoaded == true }
        return style!!
    }

    /** The style layers [overlay] adds to the shown map's style once the feature server's product times came. */
    private fun vectorLayersOf(overlay: InventoryOverlay): List<Layer> {
        val view = readyView()
        val style = shownStyle(view)
        // Snapshot of the layers taken before the overlay is on, so the result holds only the
        // layers it added.
        val before = style.layers
        view.wsiMap.getGeoOverlay(overlay).turnOnOverlay(view)
        waitFor("${overlay.name} layers") { style.layers.size > before.size }
        // The layers must have come after the products list was fetched from the vector API.
        assertTrue(paths.any { it.startsWith("/v2/vector-api/products?") })
        return style.layers - before.toSet()
    }

    @Test
    fun severeAlertsOverlayDrawsItsVectorTilesWithTheAlertStyles() {
        val layers = vectorLayersOf(InventoryOverlay.SDK_WATCHWARNING_SEVERE_GLOBAL)
        assertTrue(layers.any { it is FillLayer } && layers.any { it is LineLayer })
    }

    @Test
    fun trafficFlowOverlayDrawsItsVectorTilesAsSpeedLines() {
        val layers = vectorLayersOf(InventoryOverlay.TRAFFIC_FLOWS)
        assertTrue(layers.isNotEmpty() && layers.all { it is LineLayer })
    }

    @Test
    fun geoImageLayerDrawsItsImagesInTheMapsStyleAndFindsThemUnderAPoint() {
        val view = readyView()
        val style = shownStyle(view)
        view.wsiMap.moveCamera(WCameraPosition.newLatLngZoom(WLatLng(40.0, -75.0), 5.0))
        // The cast reaches the underlying pangeaMap, which these layer tests drive directly.
        val map = (view.wsiMap as WSIMapImpl).pangeaMap
        val layer = map.layerBuilderFactory.geoImageLayer().setRenderer(MapboxGeoImageRenderer()).setId("images").build()
        map.addLayer(layer)
        // The bounds run from 38 to 42 in latitude and from -77 to -73 in longitude, so they cover
        // 40,-75 but not 10,-75.
        val image = GeoImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), LatLngBounds(LatLng(42.0, -73.0), LatLng(38.0, -77.0)), 0.8f)
        layer.setImages(listOf(image))
        idle()
        // single() also asserts that the image is drawn as exactly one raster layer.
        val raster = style.layers.filterIsInstance<RasterLayer>().single()
        assertTrue(style.sources.any { it is ImageSource })
        assertEquals(listOf(image), map.findGeoImages(LatLng(40.0, -75.0)))
        assertTrue(map.findGeoImages(LatLng(10.0, -75.0)).isEmpty())

        // Emptying the images removes the raster layer and clears the hits at the point.
        layer.setImages(emptyList())
        assertFalse(raster in style.layers)
        assertTrue(map.findGeoImages(LatLng(40.0, -75.0)).isEmpty())
    }

    @Test
    fun simpleVectorLayerDrawsItsTileSourceWithTheFillersLayers() {
        val view = readyView()
        val style = shownStyle(view)
        val map = (view.wsiMap as WSIMapImpl).pangeaMap
        val before = style.layers
        val drawn = mutableListOf<Layer>()
        val layer = SimpleVectorLayerBuilder(map.config)
            .setUrlTemplate("http://127.0.0.1:${server.port}/roads/{z}/{x}/{y}.pbf")
            .setLayerGroupFiller { sourceId, _, _ -> listOf<Layer>(LineLayer("roads-line", sourceId)).also { drawn += it } }
            .build()
        map.addLayer(layer)
        idle()
        assertEquals(drawn, style.layers - before.toSet())
        assertTrue(style.sources.any { it is VectorSource })

        // Removing the layer restores the style's earlier layer list.
        map.removeLayer(layer)
        assertEquals(before, style.layers)
    }

    @Test
    fun simpleVectorLayersOpacityReachesItsStyleLayers() {
        val view = readyView()
        shownStyle(view)
        val map = (view.wsiMap as WSIMapImpl).pangeaMap
        val opacities = mutableListOf<Any?>()
        val layer = SimpleVectorLayerBuilder(map.config)
            .setUrlTemplate("http://127.0.0.1:${server.port}/roads/{z}/{x}/{y}.pbf")
            .setLayerGroupFiller { sourceId, _, _ ->
                listOf<Layer>(object : LineLayer("roads-line", sourceId) {
                    // Records every line-opacity value handed to this style layer before passing
                    // the properties on.
                    override fun setProperties(vararg properties: PropertyValue<*>) {
                        properties.filter { it.name == "line-opacity" }.mapTo(opacities) { it.value }
                        super.setProperties(*properties)
                    }
                })
            }
            .build()
        map.addLayer(layer)
        idle()
        layer.opacity = 0.5f
        // The last opacity the style layer received must be the 0.5 just set on the layer.
        assertEquals(0.5f, opacities.lastOrNull())
    }

    @Test
    fun smartRadarSwitchesToTheLocalRadarTheCameraCentresOn() {
        RadarStatusManager.RADAR_STATUS_URL = "http://127.0.0.1:${server.port}/radars/status?key=%s&map_id=%s"
        // As the app's map provider does, the radar is added as the view is made.
        val view = readyView("""{"sunAPIKey":"sun1","sunProductSet":"set1","dataAccess":"weather","smartRadar":"true","mapID":"map1",""" +
            """"mapImages":["Radar"]}""") {
            // Added in made, so the radar exists before onCreate.
            it.addSmartRadarLayer("wfl8", "Klystron 13", SweepArmSpeed(7000), 0.5f, null)
        }
        val map = view.wsiMap
        assertTrue(view.hasSmartRadar())

        map.setActiveRasterLayer(map.availableRasterLayers.first { it.name == "Radar" }, view)
        waitFor("radar status") { view.smartRadarManager.radarStatusList.isNotEmpty() }
        // Centres on the only site in RADARS, at 28.4,-80.7.
        map.moveCamera(WCameraPosition.newLatLngZoom(WLatLng(28.4, -80.7), 8.0))
        waitFor("local radar shown") { map.activeRasterLayer?.name == "Klystron 13" }
        assertEquals(WLatLng(28.4, -80.7), map.activeRasterLayer.properties.sweepArmPosition)
    }

    private fun point(id: String, lat: Double, lon: Double, properties: String = "") =
        """{"type":"Feature","id":"$id","geometry":{"type":"Point","coordinates":[$lon,$lat]},"properties":{${properties}"validTime":NOW}}"""

    private fun collection(vararg features: String) = """{"type":"FeatureCollection","features":[${features.joinToString(",")}]}"""

    private companion object {
        /**
         * mapOverlays names the overlays key1 may show, and dataAccess includes traffic for the
         * traffic overlays.
         */
        const val SETTINGS = """{"sunAPIKey":"sun1","sunProductSet":"set1","dataAccess":"weather,traffic","smartRadar":"false",""" +
            """"mapImages":["Radar"],"mapOverlays":["Earthquakes","Lightning","StormTracks","TemperaturePlots","ActiveFires",""" +
            """"TrafficIncidents","TropicalTracks","TrafficFlows","Severe"]}"""
        /**
         * Every listed product code gets one time, NOW, and the same pyramid.
         */
        val PRODUCTS = """{"subdomains":[],"featuresUrl":"HOST/v2/vector-api/products/{productKey}/features?time={time}""" +
            """&lod={lod}&x={x}&y={y}&apiKey={apiKey}","detailsUrl":"HOST/v2/vector-api/products/{productKey}/details/{id}?apiKey={apiKey}",""" +
            """"products":{""" + listOf("601", "403", "790", "613", "603", "900", "9066", "643", "901")
            .joinToString(",") { """"$it":{"time":["NOW"],"meta":{"pyramid":[0,2,4,6,8,10,12]}}""" } + "}}"
        const val RADARS = """{"radars":[{"latitude":28.4,"longitude":-80.7,"site_id":"wfl8","layer_id":"wfl8-refl",""" +
            """"status":"online","valid_time":"2024-05-01T12:00Z","range_over_ground":230}]}"""
        const val QUAKES = """{"type":"FeatureCollection","features":[{"type":"Feature","id":"q1",""" +
            """"geometry":{"type":"Point","coordinates":[-75.0,40.0]},"properties":{"mag":5.1,"validTime":NOW}}]}"""
    }
}
