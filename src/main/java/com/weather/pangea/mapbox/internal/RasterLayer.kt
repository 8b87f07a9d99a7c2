/*
 * Maps Pangea interpolation to the matching Mapbox raster resampling value, nearest or linear.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.visual.Interpolation

internal fun Interpolation.toMapboxRaster(): Any {
  return when (this) {
    Interpolation.NEAREST_NEIGHBOR -> RASTER_RESAMPLING_NEAREST
    Interpolation.LINEAR -> RASTER_RESAMPLING_LINEAR
  }
}
