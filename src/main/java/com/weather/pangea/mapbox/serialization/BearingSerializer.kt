package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

// Bearings are in degrees and must lie within 0..360.
internal object BearingSerializer : KSerializer<Double> by Double.serializer().verify({
  /**
   * Values outside 0 to 360 fail verification instead of being wrapped.
   */
  requireInRange(it, "Bearing", 0.0, 360.0)
})
