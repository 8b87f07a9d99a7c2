// Stand-in for Mapbox Maps v11's location component plugin, which no registry here serves: it keeps the puck's settings
// and listeners. No device location reaches it, so it reports no position or bearing.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentPlugin {
    private var on = false
    private var bearingOn = false
    private var bearing = PuckBearing.HEADING
    private var below: String? = null
    val settings = LocationComponentSettings.Builder()
    val positionListeners = mutableSetOf<OnIndicatorPositionChangedListener>()
    val bearingListeners = mutableSetOf<OnIndicatorBearingChangedListener>()

    val enabled get() = on
    val puckBearingEnabled get() = bearingOn
    val puckBearing get() = bearing
    val layerBelow get() = below

    fun setEnabled(value: Boolean) { on = value }
    fun setPuckBearingEnabled(value: Boolean) { bearingOn = value }
    fun setPuckBearing(value: PuckBearing) { bearing = value }
    fun setLayerBelow(value: String?) { below = value }
    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) = settings.block()
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) = positionListeners.add(listener)
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) = positionListeners.remove(listener)
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) = bearingListeners.add(listener)
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) = bearingListeners.remove(listener)
}

val MapView.location: LocationComponentPlugin get() = locationPlugin

/** The plugin's drawables; the stand-in draws no puck, so none is bundled and the ids are 0. */
object R {
    object drawable {
        const val mapbox_user_icon = 0
        const val mapbox_user_bearing_icon = 0
        const val mapbox_user_stroke_icon = 0
    }
}
