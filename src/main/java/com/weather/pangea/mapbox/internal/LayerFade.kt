package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.interpolateDouble

/**
 * Calculate the opacity multiplier of a layer based on the provided zoom
 * value, and optional fade-in and fade-out ranges.
 *
 * @param zoomLevel The zoom level (eg. 3.7)
 * @param fadeIn The fade-in range (eg. 5..6), or null
 * @param fadeOut The fade-out range (eg. 9..12), or null
 * @return The opacity multiplier (eg. 0.65)
 */
public fun calculateFadeOpacity(
  zoomLevel: Double,
  fadeIn: DoubleRange?,
  fadeOut: DoubleRange?
): Double = when {
  (fadeIn != null && zoomLevel <= fadeIn.first) ||
    (fadeOut != null && zoomLevel >= fadeOut.last) -> 0.0
  // Zoom is above fadeIn.first here. For 5..6 and zoom 5.5, the fraction (5.5-5)/(6-5) = 0.5 goes
  // to interpolateDouble.
  fadeIn != null && fadeIn.contains(zoomLevel) ->
    interpolateDouble(0.0, 1.0, (zoomLevel - fadeIn.first) / (fadeIn.last - fadeIn.first))
  // Runs from 1 down to 0. For 9..12 and zoom 10.5, the fraction is 0.5.
  fadeOut != null && fadeOut.contains(zoomLevel) ->
    interpolateDouble(1.0, 0.0, (zoomLevel - fadeOut.first) / (fadeOut.last - fadeOut.first))
  else -> 1.0
}
