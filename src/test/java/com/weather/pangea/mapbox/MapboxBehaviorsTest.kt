/*
 * Checks with Robolectric that SimpleMapBehaviors over MapboxBehaviors sets a real MapView's
 * gesture flags: each switch turns its own gestures on or off, isEnabled false holds every gesture
 * off, and switches changed meanwhile apply once it is true again.
 */
package com.weather.pangea.mapbox

import androidx.test.core.app.ApplicationProvider
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.weather.pangea.map.SimpleMapBehaviors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Pangea's gesture switches reach the Mapbox map's gestures, and switching all off holds every gesture. */
@RunWith(RobolectricTestRunner::class)
class MapboxBehaviorsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun switchesReachTheEngineGestures() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = MapView(context, MapInitOptions(context))
        val gestures = view.gestures
        val behaviors = SimpleMapBehaviors(MapboxBehaviors(view))
        // Order: scroll, pinch zoom, double-tap zoom, pitch, rotate.
        fun state() = listOf(
            gestures.scrollEnabled, gestures.pinchToZoomEnabled, gestures.doubleTapToZoomInEnabled,
            gestures.pitchEnabled, gestures.rotateEnabled,
        )

        // Zooming alone covers pinch and double-tap zoom.
        behaviors.zooming = false
        assertEquals(listOf(true, false, false, true, true), state())

        behaviors.isEnabled = false
        behaviors.zooming = true
        assertEquals(listOf(false, false, false, false, false), state())

        behaviors.tilting = false
        // Re-enabling brings back the zooming set while off, and tilting false turns off only
        // pitch.
        behaviors.isEnabled = true
        assertEquals(listOf(true, true, true, false, true), state())
    }
}
