package com.weather.mapsdk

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
import com.weather.mapsdk.layers.TWCMapSDKAlertLayer
import com.weather.mapsdk.layers.TWCMapSDKFeatureLayer
import com.weather.mapsdk.layers.TWCMapSDKRasterLayer
import com.weather.mapsdk.models.TWCMapSDKMarker
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.PolygonPath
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
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        TWCMapSDKInitializer.configServiceUrl = server.url("/").toString()
        TWCMapSDKInitializer.tileServerUrl = server.url("/v3/TileServer").toString()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/v1/features") -> MockResponse().setBody(PROVISIONING)
                    path.startsWith("/api/v1/radars/status") -> MockResponse().setBody(RADAR_STATUS)
                    path.contains("product=601") -> MockResponse().setBody(QUAKES)
                    path.contains("product=648") -> MockResponse().setBody(ALERTS)
                    path.contains("filter=radarFcst") -> MockResponse().setBody(series("radarFcst",
                        """{"ts":$now,"fts":[${now + 300},${now + 600},${now + 900}]}"""))
                    path.contains("filter=radar") -> MockResponse().setBody(series("radar",
                        """{"ts":${now - 900}},{"ts":${now - 600}},{"ts":${now - 300}}"""))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @After
    fun tearDown() {
        TWCMapSDK.optionsHolder.clear()
        TWCMapSDKInitializer.enableLocalRadar = false
        server.shutdown()
        stopKoin()
    }

    private fun series(product: String, times: String) =
        """{"seriesInfo":{"$product":{"maxZoom":6,"bb":{"w":-130,"s":20,"e":-60,"n":55},"series":[$times]}}}"""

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
        idleUntil { ready != null }
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 600)
        return view
    }

    @Test
    fun initMapShowsTheMapWithItsCameraAndBasemap() {
        val view = readyMap()

        assertTrue(view.isMapViewInitialized())
        assertEquals(TWCMapView.DEFAULT_ZOOM_LEVEL, view.getZoomLevel(), 1e-6)
        assertEquals(42.5, view.getMapCenter().latitude, 1e-6)
        assertEquals(TWCMapSDKStyle.Light.styleUri, view.mapboxViewport.basemap)

        view.setMapCenter(40.7, -74.0, 5.0)
        view.setStyle(TWCMapSDKStyle.Dark)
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
        idleUntil { view.mapboxViewport.animator.storyBoard.size == 3 }
        val (observed, _, future) = view.mapboxViewport.animator.storyBoard
        assertEquals(3, observed.frames)
        assertEquals(3, future.frames)

        view.play()
        assertTrue(view.isPlaying())
        view.stop()
    }

    @Test
    fun locationPuckAndMarkersStayOnTop() {
        val view = readyMap()
        view.setGPSLocation(enabled = true, isPrecise = true)

        assertTrue(view.addMarker("home", 42.4, -71.1))
        assertFalse(view.addMarker("nowhere", 95.0, -71.1))
        val layers = view.mapboxViewport.layers
        assertTrue(layers.indexOf("LocationLayer") > layers.indexOf("user_home_marker"))
        assertTrue(layers.indexOf("user_home_marker") >= 0)

        assertTrue(view.removeMarker("home"))
        assertEquals(-1, layers.indexOf("user_home_marker"))
    }

    @Test
    fun tappingAMarkerReportsIt() {
        val view = readyMap()
        assertTrue(view.addMarker("home", 42.5, -71.2))
        var tapped: List<TWCMapSDKMarker>? = null
        view.setMarkerTapEventListener(object : OnTWCMapMarkerTapCallback {
            override fun onMarkerTap(markers: List<TWCMapSDKMarker>) {
                tapped = markers
            }
        })
        tap(view, GeoPoint(-71.2, 42.5))
        idleUntil { tapped != null }
        assertEquals(listOf(TWCMapSDKMarker("home", 42.5, -71.2)), tapped)
    }

    private fun tap(view: TWCMapView, point: GeoPoint) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = view.mapboxViewport.convertToScreen(point)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun localRadarSitesComeFromTheRadarStatus() {
        TWCMapSDKInitializer.enableLocalRadar = true
        val view = readyMap()

        val site = view.getLocalRadarSiteInfo().single()
        assertEquals("KBOX", site.siteId)
        assertEquals("Boston", site.name)
    }

    private companion object {
        const val PROVISIONING = """{"serviceId":7,"features":[{"settings":[{"gen2_settings":""" +
            """{"weatherData":"true","mapboxKey":"pk.map","sunAPIKey":"sun-key","productSet":"twcRadarMosaic"}}]}]}"""
        const val RADAR_STATUS = """{"localRadars":[{"siteId":"KBOX","layerId":"kbox","status":"ONLINE",""" +
            """"latitude":41.96,"longitude":-71.14,"rangeOverGround":230,"market":{"name":"Boston"}}]}"""
        const val QUAKES = """{"type":"FeatureCollection","features":[{"type":"Feature",""" +
            """"geometry":{"type":"Point","coordinates":[-71.2,42.5]},"properties":{"mag":5.1}}]}"""
        const val ALERTS = """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Polygon",""" +
            """"coordinates":[[[-72,42],[-70,42],[-70,43],[-72,43],[-72,42]]]},""" +
            """"properties":{"phenomena":"TO","significance":"W","countryCode":"US"}}]}"""
    }
}
