/*
 * Picks an opacity adjuster for each supported layer kind and applies scaled opacity to it,
 * optionally wrapped in a zoom fade expression. opacityAdjuster() dispatches on the layer's type:
 * fill-extrusion has its own adjuster, the other supported kinds go through
 * StyleLayerOpacityAdjuster with that kind's opacity property names, and anything else is logged
 * and given the no-op adjuster. Starting values are read when an adjuster is built, so it should
 * be created before adjust changes the layer.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

private const val TAG = "LayerOpacityAdjuster"

internal fun MapboxLayer.opacityAdjuster(): LayerOpacityAdjuster = when (this) {
  is FillLayer -> FillLayerOpacityAdjuster(this)
  is FillExtrusionLayer -> FillExtrusionLayerOpacityAdjuster(this)
  is LineLayer -> LineLayerOpacityAdjuster(this)
  is CircleLayer -> CircleLayerOpacityAdjuster(this)
  is SymbolLayer -> SymbolLayerOpacityAdjuster(this)
  is BackgroundLayer -> BackgroundLayerOpacityAdjuster(this)
  is HeatmapLayer -> HeatmapLayerOpacityAdjuster(this)
  else -> {
    // Unsupported layers are logged at Info only when the configured minimum severity allows it,
    // and the message goes to every registered writer.
    val severity = Severity.Info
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
 * A missing value multiplied gives just the multiplier as a literal, the same as scaling an
 * opacity of 1.0; otherwise this builds a product expression, e.g. 0.5 times an original literal
 * 0.8.
 */
private operator fun Expression?.times(multiplier: Double): Expression? {
  return if (this == null) {
    return multiplier.toLiteral()
  } else {
    multiplier.toLiteral().product(this)
  }
}

/** Scales a layer's opacity, and fades it in and out over zoom ranges. */
internal interface LayerOpacityAdjuster {
  fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?)
}

/** For layers whose opacity can't be adjusted: does nothing. */
internal object UnsupportedLayerOpacityAdjuster : LayerOpacityAdjuster {
  override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) = Unit
}

/**
 * Adjusts the opacity properties [names] of [layer]. Each starting value is captured once, so
 * repeated calls scale it instead of compounding.
 */
private class StyleLayerOpacityAdjuster(
  private val layer: StyleLayer,
  private vararg val names: String,
) : LayerOpacityAdjuster {
  /**
   * Properties that are neither expressions nor numbers are stored as null, which the times
   * operator above turns into the plain multiplier.
   */
  private val originals = names.map { name ->
    when (val value = layer.property(name)) {
      is Expression -> value
      is Number -> value.toDouble().toLiteral()
      else -> null
    }
  }

  override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
    names.forEachIndexed { index, name ->
      val scaled = originals[index] * multiplier
      // Without fade ranges the scaled value is set directly; if either range is given, the scaled
      // value is passed to createOpacityExpression together with the ranges and 1.0.
      layer.set(name, if (fadeIn == null && fadeOut == null) scaled else createOpacityExpression(1.0, fadeIn, fadeOut, scaled))
    }
  }
}

internal fun FillLayerOpacityAdjuster(layer: FillLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "fill-opacity")

internal fun LineLayerOpacityAdjuster(layer: LineLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "line-opacity")

/**
 * Circle layers scale both their fill and stroke opacity together, and symbol layers scale both
 * icon and text opacity.
 */
internal fun CircleLayerOpacityAdjuster(layer: CircleLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "circle-opacity", "circle-stroke-opacity")

internal fun SymbolLayerOpacityAdjuster(layer: SymbolLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "icon-opacity", "text-opacity")

internal fun BackgroundLayerOpacityAdjuster(layer: BackgroundLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "background-opacity")

internal fun HeatmapLayerOpacityAdjuster(layer: HeatmapLayer): LayerOpacityAdjuster =
  StyleLayerOpacityAdjuster(layer, "heatmap-opacity")
