package com.weather.pangea.mapbox

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.event.MapboxStatusEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPosition
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Pangea's map over a Mapbox GL map view: it follows the activity's lifecycle, reports the loaded style, and moves
 * the view's camera.
 */
@RunWith(RobolectricTestRunner::class)
class MapboxPangeaMapTest {

    /** The map redraws on every frame, as a view does; frames come only as the test's clock moves. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = stopKoin()

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun mapFollowsTheViewsStyleCameraAndLifecycle() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        Mapbox.getInstance(activity, "test-token")
        val mapView = MapView(activity)
        activity.setContentView(mapView, ViewGroup.LayoutParams(400, 300))
        mapView.measure(exactly(400), exactly(300))
        mapView.layout(0, 0, 400, 300)
        mapView.onCreate(null)
        val config = PangeaConfigBuilder(activity).build()
        val map = MapboxPangeaMapBuilder(config, mapView).build()
        mapView.getMapAsync { it.setStyle(Style.Builder().fromJson("""{"version":8,"sources":{},"layers":[]}""")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertNotNull(config.eventBus.getStickyEvent(MapboxStatusEvent::class.java)?.style)

        map.camera.move(CameraPosition(LatLng(40.0, -75.0), 6.0, 0.0, 0.0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val position = map.camera.currentPosition!!
        assertEquals(40.0, position.target.latitude, 1e-6)
        assertEquals(6.0, position.zoom, 1e-6)
        assertTrue(map.mapView.screenBounds!!.bounds.contains(LatLng(40.0, -75.0)))

        controller.pause().stop().destroy()
        assertTrue(map.isDestroyed)
    }
}
