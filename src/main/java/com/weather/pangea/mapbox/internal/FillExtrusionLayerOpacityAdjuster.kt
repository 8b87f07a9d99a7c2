/*
 * Scales a fill-extrusion layer's opacity from the value read at construction, defaulting to 1.0
 * when unset; fade ranges are ignored.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

internal class FillExtrusionLayerOpacityAdjuster(private val layer: FillExtrusionLayer) : LayerOpacityAdjuster {
  private val originalOpacity = layer.opacity() ?: 1.0
  override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
    layer.opacity(if (multiplier == 1.0) originalOpacity else originalOpacity * multiplier)
  }
}
