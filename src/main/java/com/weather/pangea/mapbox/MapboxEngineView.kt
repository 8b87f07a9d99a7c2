/*
 * MapboxEngineView forwards only start, stop and destroy to the Mapbox MapView, and treats create,
 * resume and pause as no-ops. MapboxBehaviors maps each Pangea gesture switch onto settings of the
 * view's gestures plugin.
 */
package com.weather.pangea.mapbox

import android.os.Bundle
import android.view.View
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.weather.pangea.map.EngineBehaviors
import com.weather.pangea.map.EngineViewWrapper

/** The engine's map view inside a Pangea map view, told of its lifecycle. */
internal class MapboxEngineView(private val mapView: MapView) : EngineViewWrapper {
    /**
     * The view returned is the Mapbox MapView itself, which the Pangea map view hosts.
     */
    override val view: View get() = mapView

    override fun onCreate(savedInstanceState: Bundle?) = Unit

    override fun onStart() = mapView.onStart()

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStop() = mapView.onStop()

    override fun onDestroy() = mapView.onDestroy()
}

/** Turns the engine's gestures on and off. */
internal class MapboxBehaviors(private val mapView: MapView) : EngineBehaviors {
    override fun setEngineDraggingEnabled(enabled: Boolean) {
        mapView.gestures.scrollEnabled = enabled
    }

    override fun setEngineZoomingEnabled(enabled: Boolean) {
        // One switch controls two gestures, so turning zooming off disables both pinch and double
        // tap at once.
        mapView.gestures.pinchToZoomEnabled = enabled
        mapView.gestures.doubleTapToZoomInEnabled = enabled
    }

    override fun setEngineTiltingEnabled(enabled: Boolean) {
        mapView.gestures.pitchEnabled = enabled
    }

    override fun setEngineRotatingEnabled(enabled: Boolean) {
        mapView.gestures.rotateEnabled = enabled
    }
}
