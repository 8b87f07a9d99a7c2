package com.belronor.mapsdk.map

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.utils.NetworkUtils
import com.belronor.mapsdk.utils.WCameraPosition
import com.belronor.mapsdk.utils.WLatLng
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * view's lifecycle.
 */
@RunWith(RobolectricTestRunner::class)
class WSIMapViewTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // The map redraws on every frame, as a view does; frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        server.start()
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        WSIMapMetaJson.API_SETTINGS_URL = "http://127.0.0.1:${server.port}/features?key=%s"
        WSIMapMeta.cfg.clear()
        WSIMapMeta.setSettings(emptyMap())
        WSIMapMetaJson.apiAuthorizedTime = 0L
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(what, condition())
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** Provisions key1 with the given settings, then shows a started view whose map is ready. */
    private fun readyView(settings: String): WSIMapView {
        server.enqueue(MockResponse().setBody("""{"features":[{"settings":[$settings]}]}"""))
        WSIMapView.setApiKey(context, "key1")
        waitFor("key authorized") { WSIMapView.isAuthorized() }
        assertEquals("/features?key=key1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = WSIMapView(activity)
        view.onCreate(null)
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
        val view = readyView("""{"sunAPIKey":"sun1","sunProductSet":"set1","dataAccess":"weather","smartRadar":"false"}""")
        val map = view.wsiMap

        map.mapType = WSIMapType.DARK
        idle()
        var styleUrl: String? = null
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
        assertFalse(view.hasWSIMap())
    }
}
