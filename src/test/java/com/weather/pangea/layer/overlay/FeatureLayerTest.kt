/*
 * Builds feature and overlay layers with the default builders and a config made from the
 * Robolectric application context. A DrawnOverlays renderer keeps whatever overlays the layer last
 * handed it, and the tests check that list. Camera events are posted sticky on the config's bus
 * before a layer registers, so the layer knows the camera when it starts.
 */
package com.weather.pangea.layer.overlay

import android.content.Context
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import com.weather.pangea.PangeaConfig
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.overlay.CircleMarkerBuilder
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.render.NoOpRenderer
import com.weather.pangea.render.overlay.OverlayRenderer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Overlay and feature layers as the map's layer builders make them: what they hand their renderer.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureLayerTest {
    /**
     * A new config for each test, so sticky events on its bus are not carried over.
     */
    private val config: PangeaConfig =
        PangeaConfigBuilder(ApplicationProvider.getApplicationContext<Context>()).build()

    /** Keeps what the layer hands it, as a map renderer would draw it. */
    private class DrawnOverlays : NoOpRenderer(), OverlayRenderer {
        // Replaced in full by each setOverlays call.
        var overlays: List<Overlay> = emptyList()
        override fun setOverlays(overlays: Collection<Overlay>) {
            this.overlays = overlays.toList()
        }
        override fun processUpdates() {}
        // Returns the first overlay whatever the bounds, enough for the touch lookup in the test.
        override fun getOverlayTouchedAt(screenBounds: RectF, opacityThreshold: Float): Overlay? = overlays.firstOrNull()
        override fun getOverlaysAt(screenBounds: RectF, opacityThreshold: Float): List<Overlay> = overlays
    }

    /**
     * A point feature with no properties.
     */
    private fun point(id: String, lat: Double, lng: Double) = PointFeature(id, LatLng(lat, lng), emptyMap(), null)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun featureLayerStylesOnScreenFeaturesOnceTheCameraIsKnown() {
        val renderer = DrawnOverlays()
        // With offscreen filtering on, only features inside the camera bounds become overlays.
        val layer = DefaultSimpleFeatureLayerBuilder(config)
            .setRenderer(renderer)
            .setFilterOffscreenFeatures(true)
            .build()
        layer.initialize(config)
        val inside = point("in", 40.0, -75.0)
        // Latitude -40 and longitude 100 lie outside the camera's 30 to 50 latitude and -90 to -60
        // longitude; the inside point at 40, -75 lies within them.
        val outside = point("out", -40.0, 100.0)
        layer.setFeatures(listOf<Feature>(inside, outside))
        assertTrue("nothing is styled before the camera is known", renderer.overlays.isEmpty())

        // Posted sticky, so the bus keeps it for the layer, which registers afterwards.
        config.eventBus.postSticky(
            CameraChangedEvent(ScreenBounds(LatLngBounds(LatLng(50.0, -60.0), LatLng(30.0, -90.0)), 5))
        )
        layer.register()

        assertEquals(1, renderer.overlays.size)
        // The overlay carries the feature itself as its data.
        assertSame(inside, renderer.overlays[0].data)
        // Styling links the feature back to its layer.
        assertSame(layer, inside.layer)
        // The layer still keeps both features; only the renderer's list is filtered.
        assertEquals(2, layer.features.size)
        // The layer's touch lookup returns the overlay its renderer reports.
        assertSame(renderer.overlays[0], layer.findOverlayTouchedAt(RectF(0f, 0f, 1f, 1f)))

        layer.unregister()
        layer.destroy()
        // Unregistering and destroying the layer clears the renderer's overlays.
        assertTrue(renderer.overlays.isEmpty())
    }

    @Test
    fun streamingFeatureLayerKeepsItsFeaturesWhenItsSourceFails() {
        val errors = mutableListOf<Throwable>()
        // Errors that reach RxJava's global handler are collected here; the test expects none.
        RxJavaPlugins.setErrorHandler { errors += it }
        val renderer = DrawnOverlays()
        val features = PublishSubject.create<List<Feature>>()
        val layer = DefaultStreamingFeatureLayerBuilder(config).setFeaturesSource(features).setRenderer(renderer).build()
        layer.initialize(config)
        config.eventBus.postSticky(
            CameraChangedEvent(ScreenBounds(LatLngBounds(LatLng(50.0, -60.0), LatLng(30.0, -90.0)), 5))
        )
        layer.register()
        // The streaming layer takes features only after register and resume.
        layer.resume()
        features.onNext(listOf(point("in", 40.0, -75.0)))

        features.onError(IOException("feed unreachable"))
        // Reset before the assertions so later tests get RxJava's default handler back.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), errors)
        // The overlay from before the error is still drawn.
        assertEquals(1, renderer.overlays.size)
    }

    @Test
    fun overlayLayerHandsItsMarkersToTheRenderer() {
        val renderer = DrawnOverlays()
        val layer = DefaultSimpleOverlayLayerBuilder(config).setRenderer(renderer).setId("topMarkerOverlay").build()
        // A marker built outside any layer is added by reference.
        val marker = CircleMarkerBuilder().setGeoPoint(LatLng(40.0, -75.0)).build()

        layer.addOverlay(marker)
        // Each add or remove hands the renderer the layer's full overlay list.
        assertEquals(listOf(marker), renderer.overlays)
        layer.removeOverlay(marker)
        assertTrue(renderer.overlays.isEmpty())
    }
}
