/*
 * Extension functions that drive the Mapbox location component through the plugin held by
 * MapboxLocationPlugin. They turn the component and its bearing on or off, position its layer,
 * subscribe to indicator position and bearing updates, and style the puck. Each subscription wraps
 * the caller's lambda in a Mapbox listener and returns a Disposable that removes that same
 * listener instance, so disposing is the way to stop callbacks. configurePuck either hides the
 * puck for a null configuration or copies every field of PuckConfiguration into the component
 * settings.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.ImageHolder
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.R
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.toGeoPoint

internal const val LOCATION_LAYER_ID = "mapbox-location-indicator-layer"

/**
 * Typed as Any so code outside this file can choose a bearing source without referencing
 * PuckBearing. Pass it back through setBearingSource.
 */
internal val PUCK_BEARING_COURSE: Any = PuckBearing.COURSE

internal val PUCK_BEARING_HEADING: Any = PuckBearing.HEADING

internal fun MapboxLocationPlugin.enable() = plugin.setEnabled(true)

internal fun MapboxLocationPlugin.disable() = plugin.setEnabled(false)

internal fun MapboxLocationPlugin.enableBearing() = plugin.setPuckBearingEnabled(true)

internal fun MapboxLocationPlugin.disableBearing() = plugin.setPuckBearingEnabled(false)

/**
 * layerAboveId is handed to setLayerBelow, placing the location layer beneath that layer. A null
 * id is passed through unchanged.
 */
internal fun MapboxLocationPlugin.moveBelow(
  style: Style,
  layerAboveId: String?,
) = plugin.setLayerBelow(layerAboveId)

internal fun MapboxLocationPlugin.setBearingSource(source: Any) {
  // Values other than PUCK_BEARING_COURSE or PUCK_BEARING_HEADING fail this cast with a
  // ClassCastException.
  plugin.setPuckBearing(source as PuckBearing)
}

internal fun MapboxLocationPlugin.subscribeIndicatorPositionChanges(
  listener: (GeoPoint) -> Unit,
): Disposable {
  // The listener is kept in a local so the Disposable removes the exact instance that was added. A
  // newly built lambda would not match and would leave the callback registered.
  val controlListener = OnIndicatorPositionChangedListener { listener(it.toGeoPoint()) }
  plugin.addOnIndicatorPositionChangedListener(controlListener)
  return SimpleDisposable {
    plugin.removeOnIndicatorPositionChangedListener(controlListener)
  }
}

internal fun MapboxLocationPlugin.subscribeIndicatorBearingChanges(
  listener: (Double) -> Unit,
): Disposable {
  // Mapbox reports the bearing as a number that is converted to Double here, so callers always
  // receive a Double.
  val controlListener = OnIndicatorBearingChangedListener { listener(it.toDouble()) }
  plugin.addOnIndicatorBearingChangedListener(controlListener)
  return SimpleDisposable {
    plugin.removeOnIndicatorBearingChangedListener(controlListener)
  }
}

internal fun MapboxLocationPlugin.configurePuck(puck: PuckConfiguration?) {
  if (puck == null) {
    plugin.updateSettings { hide(this) }
  } else {
    plugin.updateSettings { show(this, puck) }
  }
}

/**
 * Hiding disables the accuracy ring and pulsing and installs a puck with no images. The component
 * itself stays enabled, so position and bearing callbacks keep firing.
 */
private fun hide(builder: LocationComponentSettings.Builder) {
  with(builder) {
    showAccuracyRing = false
    pulsingEnabled = false
    locationPuck = LocationPuck2D(topImage = null, bearingImage = null, shadowImage = null)
  }
}

private fun show(builder: LocationComponentSettings.Builder, puck: PuckConfiguration) {
  with(builder) {
    // Colors and enabled flags are copied unconditionally, so a configuration with a feature
    // disabled still overwrites that feature's stored color.
    accuracyRingColor = puck.accuracyRingColor
    accuracyRingBorderColor = puck.accuracyRingBorderColor
    showAccuracyRing = puck.accuracyRingEnabled
    pulsingColor = puck.pulsingColor
    pulsingEnabled = puck.pulsingEnabled
    slot = puck.slot
    locationPuck =
      LocationPuck2D(
        topImage = puck.topImage.toImageHolder(R.drawable.mapbox_user_icon),
        bearingImage = puck.bearingImage.toImageHolder(R.drawable.mapbox_user_bearing_icon),
        shadowImage = puck.shadowImage.toImageHolder(R.drawable.mapbox_user_stroke_icon),
        opacity = puck.opacity.toFloat()
      )
  }
}

/**
 * useDefault takes precedence over image. When useDefault is false and image is null, the result
 * is null and that part of the puck is drawn without an image.
 */
private fun PuckImage.toImageHolder(defaultId: Int) = when {
  useDefault -> ImageHolder.from(defaultId)
  else -> image?.let { ImageHolder.from(it) }
}
