// Stand-in for Mapbox Maps v11's plugin types, which no registry here serves: plugin ids, the location puck's settings,
// and the settings that every ornament plugin (logo, attribution, compass, scale bar) keeps.
package com.mapbox.maps.plugin

import android.view.Gravity
import com.mapbox.maps.ImageHolder

open class Plugin(val id: String)

class InvalidPluginConfigurationException(message: String) : RuntimeException(message)

enum class DistanceUnits { METRIC, IMPERIAL, NAUTICAL }

enum class PuckBearing { HEADING, COURSE }

sealed class LocationPuck

class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
    val opacity: Float = 1f,
) : LocationPuck()

/** Whether an ornament shows, and where: a [Gravity] position and margins in pixels. */
abstract class OrnamentPlugin<T : OrnamentPlugin<T>>(var position: Int, margin: Float) {
    var enabled = true
    var marginLeft = margin
    var marginTop = margin
    var marginRight = margin
    var marginBottom = margin

    @Suppress("UNCHECKED_CAST")
    fun updateSettings(block: T.() -> Unit) = (this as T).block()

    internal companion object {
        const val TOP_START = Gravity.TOP or Gravity.START
        const val TOP_END = Gravity.TOP or Gravity.END
        const val BOTTOM_START = Gravity.BOTTOM or Gravity.START
    }
}
