/*
 * Builds a map from SimplePangeaMapBuilder with a stub map view whose camera events the test
 * pushes itself. A feature layer from the map's own builder factory is added before onStart. Its
 * overlays are then read back from a capturing renderer as the camera moves on and off a feature,
 * and again after the layer is removed and the map destroyed.
 */
package com.weather.pangea.map

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.event.CameraIdledEvent
import com.weather.pangea.event.CameraMoveStartedEvent
import com.weather.pangea.event.MapLongTouchEvent
import com.weather.pangea.event.MapTouchEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.render.NoOpRenderer
import com.weather.pangea.render.overlay.OverlayRenderer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The map with its layers: a layer from the map's own builder factory follows the camera the map
 * view reports, and leaves the map torn down.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaMapTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The map view's side: what its camera reports. */
    private class CameraView : PangeaMapView {
        // The test pushes camera changes through this subject; the other streams never emit.
        val cameraChanged = PublishSubject.create<CameraChangedEvent>()
        // No screen bounds are known up front, so the camera reaches the layer only through the
        // changed stream.
        override fun getScreenBounds(): ScreenBounds? = null
        override fun resume() {}
        override fun pause() {}
        override fun destroy() {}
        override fun setTouchEventsEnabled(enabled: Boolean) {}
        override fun setTouchInterceptor(onTouchListener: View.OnTouchListener?) {}
        override fun convertToScreenLocation(latLng: LatLng): PointF? = null
        override fun convertFromScreenLocation(pointF: PointF): LatLng? = null
        override fun setCameraEventsThrottleRate(throttleRateMs: Long) {}
        override fun getCameraMoveStartedStream(): Observable<CameraMoveStartedEvent> = Observable.never()
        override fun getCameraChangedStream(): Observable<CameraChangedEvent> = cameraChanged
        override fun getCameraIdledStream(): Observable<CameraIdledEvent> = Observable.never()
        override fun getMapTouchStream(): Observable<MapTouchEvent> = Observable.never()
        override fun getMapLongTouchStream(): Observable<MapLongTouchEvent> = Observable.never()
    }

    private class DrawnOverlays : NoOpRenderer(), OverlayRenderer {
        var overlays: List<Overlay> = emptyList()
        override fun setOverlays(overlays: Collection<Overlay>) {
            this.overlays = overlays.toList()
        }
        override fun processUpdates() {}
        /**
         * Touch lookups are not used in this test.
         */
        override fun getOverlayTouchedAt(screenBounds: RectF, opacityThreshold: Float): Overlay? = null
        override fun getOverlaysAt(screenBounds: RectF, opacityThreshold: Float): List<Overlay> = overlays
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun layerAddedToTheMapFollowsItsCamera() {
        val view = CameraView()
        val map = SimplePangeaMapBuilder()
            .setConfig(PangeaConfigBuilder(context).build())
            .setMapView(view)
            .setFrameLayout(FrameLayout(context))
            .build()
        val renderer = DrawnOverlays()
        // With offscreen filtering on, the storm is drawn only while it is inside the camera
        // bounds.
        val layer = map.layerBuilderFactory.featureLayer()
            .setRenderer(renderer)
            .setFilterOffscreenFeatures(true)
            .setId("storms")
            .build()
        map.addLayer(layer)
        // The map is started after the layer is added, and before features and camera events
        // arrive.
        map.onStart()
        // The storm at 33.7, -84.4 lies inside the 30 to 40 latitude and -90 to -80 longitude of
        // the first camera.
        layer.setFeatures(listOf<Feature>(PointFeature("s1", LatLng(33.7, -84.4), emptyMap(), null)))
        // Layers are found by the id set on their builder.
        assertSame(layer, map.findLayer("storms"))

        view.cameraChanged.onNext(CameraChangedEvent(ScreenBounds(LatLngBounds(LatLng(40.0, -80.0), LatLng(30.0, -90.0)), 6)))
        assertEquals(1, renderer.overlays.size)
        // Moved away, the storm is off screen.
        view.cameraChanged.onNext(CameraChangedEvent(ScreenBounds(LatLngBounds(LatLng(50.0, 10.0), LatLng(40.0, 0.0)), 6)))
        // Latitude 40 to 50 and longitude 0 to 10 leave the storm out.
        assertTrue(renderer.overlays.isEmpty())

        // The storm is back on screen first, so the empty list after removal shows that removing
        // the layer cleared it.
        view.cameraChanged.onNext(CameraChangedEvent(ScreenBounds(LatLngBounds(LatLng(40.0, -80.0), LatLng(30.0, -90.0)), 6)))
        // removeLayer reports true for a layer it held, and the id no longer resolves.
        assertTrue(map.removeLayer(layer))
        assertNull(map.findLayer("storms"))
        assertTrue(renderer.overlays.isEmpty())
        // Tears the map down last, after the layer is already gone.
        map.onDestroy()
    }
}
