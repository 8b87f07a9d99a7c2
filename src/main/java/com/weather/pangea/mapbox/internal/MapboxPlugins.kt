/*
 * Describes the map view's ornaments (logo, attribution, compass, scale bar) as a common placement
 * interface of an enabled flag, an anchor and an offset, and adapts the engine's scale bar plugin
 * to it. The scale bar adapter stores no placement of its own: it reads the anchor from the
 * plugin's gravity and the offset from its four margins, and writes them back in a single settings
 * update. The file also holds the location component and its context, and the puck's look, whose
 * constructor arguments are renamed into the engine's terms.
 */
package com.weather.pangea.mapbox.internal

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/** An ornament of the engine's map view: whether it shows, and where. */
internal interface MapboxOrnamentPlugin {
  var enabled: Boolean
  val anchor: Anchor
  val offset: Point

  /**
   * Sets both parts at once; reading anchor and offset afterwards gives the placement back from
   * the plugin.
   */
  fun move(anchor: Anchor, offset: Point)
}

internal interface MapboxLogoPlugin : MapboxOrnamentPlugin

internal interface MapboxAttributionPlugin : MapboxOrnamentPlugin

internal interface MapboxCompassPlugin : MapboxOrnamentPlugin {
  var hideOnNorth: Boolean
}

internal interface MapboxScaleBarPlugin : MapboxOrnamentPlugin {
  var usesMetricUnits: Boolean
}

internal class AndroidScaleBarPlugin(
  private val plugin: ScaleBarPlugin,
) : MapboxScaleBarPlugin {

  override var enabled: Boolean
    get() = plugin.enabled
    set(value) {
      plugin.enabled = value
    }

  /**
   * Read from the plugin's gravity on every access, so changes made directly on the plugin are
   * seen too.
   */
  override val anchor: Anchor get() = plugin.position.gravityToAnchor()

  /**
   * Derived from all four margins as seen from the current anchor, so it changes whenever the
   * plugin's position or margins change.
   */
  override val offset: Point
    get() = anchor.calculateOffset(
      marginLeft = plugin.marginLeft,
      marginTop = plugin.marginTop,
      marginRight = plugin.marginRight,
      marginBottom = plugin.marginBottom,
    )

  override var usesMetricUnits: Boolean
    get() = plugin.distanceUnits == DistanceUnits.METRIC
    set(value) {
      plugin.distanceUnits = getDistanceUnits(value)
    }

  override fun move(anchor: Anchor, offset: Point) {
    // The position and all four margins go in one update, so the plugin never sees a new gravity
    // with the old margins; each margin is worked out from the offset relative to the new anchor.
    plugin.updateSettings {
      position = anchor.toGravity()
      marginLeft = anchor.calculateMarginLeft(offset.x)
      marginRight = anchor.calculateMarginRight(offset.x)
      marginTop = anchor.calculateMarginTop(offset.y)
      marginBottom = anchor.calculateMarginBottom(offset.y)
    }
  }

  companion object {
    /** Metric units, or imperial ones. */
    fun getDistanceUnits(metric: Boolean): DistanceUnits =
      if (metric) DistanceUnits.METRIC else DistanceUnits.IMPERIAL
  }
}

/** The engine's location component, which draws the location puck. */
internal class MapboxLocationPlugin(
  internal val plugin: LocationComponentPlugin,
  internal val context: Context,
)

/** A puck image: [image], or the engine's own image when [useDefault] is set. */
internal class PuckImage(val image: Bitmap?, val useDefault: Boolean)

/** How the location puck looks; null images leave that part out. */
internal class PuckConfiguration(
  val opacity: Double,
  accuracyFillColor: Int,
  accuracyStrokeColor: Int,
  accuracyEnabled: Boolean,
  pulseColor: Int,
  pulseEnabled: Boolean,
  defaultPuckImage: PuckImage,
  puckImage: PuckImage,
  val bearingImage: PuckImage,
  layerSlot: String?,
) {
  val accuracyRingColor = accuracyFillColor
  val accuracyRingBorderColor = accuracyStrokeColor
  val accuracyRingEnabled = accuracyEnabled
  val pulsingColor = pulseColor
  val pulsingEnabled = pulseEnabled
  /**
   * The puck image is drawn on top; the default puck image becomes the shadow under it.
   */
  val topImage = puckImage
  val shadowImage = defaultPuckImage
  val slot = layerSlot
}
