package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

private const val TAG = "LayerOpacityAdjuster"

/**
 * Picks an adjuster by concrete layer type. Other types are logged at Info and get
 * UnsupportedLayerOpacityAdjuster instead of failing.
 */
internal fun MapboxLayer.opacityAdjuster(): LayerOpacityAdjuster = when (this) {
  is FillLayer -> FillLayerOpacityAdjuster(this)
  is FillExtrusionLayer -> FillExtrusionLayerOpacityAdjuster(this)
  is LineLayer -> LineLayerOpacityAdjuster(this)
  is CircleLayer -> CircleLayerOpacityAdjuster(this)
  is SymbolLayer -> SymbolLayerOpacityAdjuster(this)
  is BackgroundLayer -> BackgroundLayerOpacityAdjuster(this)
  is HeatmapLayer -> HeatmapLayerOpacityAdjuster(this)
  else -> {
    val severity = Severity.Info
    // The message is built and written only when Info meets the configured minimum severity.
    if (PangeaLogConfig.minSeverity <= severity) {
      val message = "Do not support adjusting opacity of $this"
      val tag = "${PangeaLogConfig.tag}: $TAG"
      for (writer in PangeaLogConfig.logWriterList) {
        writer.log(severity, message, tag, null)
      }
    }
    UnsupportedLayerOpacityAdjuster
  }
}

/**
 * A null expression means there is no prior value, so the result is just the multiplier as a
 * literal.
 */
private operator fun Expression?.times(multiplier: Double): Expression? {
  return if (this == null) {
    return multiplier.toLiteral()
  } else {
    multiplier.toLiteral().product(this)
  }
}
