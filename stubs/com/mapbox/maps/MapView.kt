// Stand-in for Mapbox Maps v11's map view, which no registry here serves: a plain view that holds the map engine
// stand-in and its plugins; it draws nothing.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapOptions private constructor(val crossSourceCollisions: Boolean) {
    fun toBuilder() = Builder().crossSourceCollisions(crossSourceCollisions)

    class Builder {
        private var crossSourceCollisions = true
        fun crossSourceCollisions(value: Boolean) = apply { crossSourceCollisions = value }
        fun build() = MapOptions(crossSourceCollisions)
    }
}

class MapInitOptions(
    val context: Context,
    var mapOptions: MapOptions = MapOptions.Builder().build(),
    val pluginList: List<Plugin> = defaultPluginList,
    val cameraOptions: CameraOptions? = null,
) {
    companion object {
        val defaultPluginList: List<Plugin> = listOf(
            "MAPBOX_LIFECYCLE_PLUGIN_ID", "MAPBOX_CAMERA_PLUGIN_ID", "MAPBOX_GESTURES_PLUGIN_ID", "MAPBOX_COMPASS_PLUGIN_ID",
            "MAPBOX_LOGO_PLUGIN_ID", "MAPBOX_ATTRIBUTION_PLUGIN_ID", "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID",
            "MAPBOX_SCALEBAR_PLUGIN_ID",
        ).map { Plugin(it) }
    }
}

class MapView(context: Context, val mapInitOptions: MapInitOptions) : FrameLayout(context) {
    private val mapboxMap = MapboxMap(this, mapInitOptions.cameraOptions)
    /**
     * Every plugin is built here whatever mapInitOptions.pluginList holds, whereas the real
     * MapView creates only the plugins in that list.
     */
    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val attributionPlugin = AttributionPlugin()
    internal val logoPlugin = LogoPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val locationPlugin = LocationComponentPlugin()
    internal val gesturesPlugin = com.mapbox.maps.plugin.gestures.GesturesPlugin()

    fun getMapboxMap() = mapboxMap

    /** A blank image of the view's size, or null while it has none. */
    fun snapshot(listener: (Bitmap?) -> Unit) =
        listener(if (width > 0 && height > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) else null)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.onViewResized()
    }

    /** The map takes every touch for its gestures. */
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    /**
     * These lifecycle calls do nothing in this stub, whereas the real MapView starts, stops and
     * releases its renderer through them.
     */
    fun onStart() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onDestroy() {}
}
