package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.mapbox.internal.ExpressionInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.linear
import com.weather.pangea.mapbox.internal.product
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.zoom
import com.weather.pangea.source.Tileset

/**
 * The amount that we want to oversize the tile size request by in order to avoid seams.
 * For example, if a particular layer requests a tile size of 256 (5 in tile terms, as 2^8 is 256),
 * we will request 261 (256 + (2^5)) as the tile size so that the edges get some extra room.
 */
internal const val OVERZOOM_AMOUNT = 5

/** The Range that Mapbox accepts zoom values in (0..127) */
private val MAPBOX_ZOOM_RANGE = 0..127

/**
 * Mapbox interprets zoom in r256 rather than Pangea's r128.
 * In order to get that to work, we have to subtract one to halve the zoom and map it over
 * to Pangea's zoom range.
 */
internal fun Double.convertToMapboxZoom() = (this - 1.0).coerceAtLeast(0.0)

/** Coerce the zoom level into the range that Mapbox supports */
internal fun Int.coerceToMapboxZoomRange() = coerceIn(MAPBOX_ZOOM_RANGE)

/**
 * Mapbox represents coordinates in a list in this order,
 * but represent it here with a [GeoBounds] to make it more readable.
 */
internal fun GeoBounds.toMapboxCoordinate() =
  listOf(
    listOf(northWest.longitude, northWest.latitude),
    listOf(northEast.longitude, northEast.latitude),
    listOf(southEast.longitude, southEast.latitude),
    listOf(southWest.longitude, southWest.latitude),
  )

/**
 * Create an opacity expression for use in various layers, based on the [layerOpacity],
 * [fadeIn], and [fadeOut].  Optionally, we can also incorporate a transition [multiplier]
 * in getting the final opacity as well.
 *
 * If no [fadeIn] and [fadeOut] parameters are provided, the expression will always just
 * be generate to be the given [layerOpacity]; there won't be any zoom based interpolation.
 *
 * When fading in, we will start at full transparency and fade up to the given layer
 * opacity.  If instead fading out, we will start at the given layer opacity and fade down
 * to full transparency.  The [fadeIn] and [fadeOut] range should be provided with this in
 * mind to get the right effect.  E.g. a layer that has a [fadeIn] range of [0..3] and a
 * [fadeOut] range of [8..12] will, in the zoom range of [0..3], technically fade in, stay
 * fully opaque until zoom level 8, then fade out until it reaches zero at zoom level 12.
 *
 * ADDITIONALLY, the [fadeIn] and [fadeOut] ranges will be normalized to Mapbox's zoom
 * levels rather than using the standard Pangea zoom levels.
 *
 * When done, the opacity and optional multiplier is combined into a multiply expression,
 * with the idea being that for a layer, you might first get the effective opacity, fade in,
 * fade out, transition multiplier and then get the correct opacity from this function.  You
 * can then use that opacity instead of the effective opacity:
 *
 * fun somethingToMapboxLayer(layer: Something): MapboxSomething() {
 *   val opacityExpression = createOpacityExpression(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut, transitionMultiplier)
 *   return something {
 *     ...
 *     opacity(opacityExpression)
 *     ...
 *   }
 * }
 */
internal fun createOpacityExpression(
  layerOpacity: Double,
  fadeIn: DoubleRange?,
  fadeOut: DoubleRange?,
  multiplier: Expression? = null,
): Expression {
  // Wrap the number as a literal so it can be multiplied by the expression multiplier and used as
  // an interpolation stop output.
  @Suppress("NAME_SHADOWING") var layerOpacity = toLiteral(layerOpacity)

  // Incorporate the optional transition.
  if (multiplier != null) {
    // The multiplier scales the opacity itself, so with fades it also scales the peak value
    // reached at every stop.
    layerOpacity = product(layerOpacity, multiplier)
  }

  // Bypass and just use the provided transparency, if there isn't any
  // fade in or fade out information given.
  if ((fadeIn == null) && (fadeOut == null)) return layerOpacity

  // Generate the actual opacity, depending on any fade information.
  // Stops are shifted down by one to match Mapbox's zoom levels.
  val builder = ExpressionInterpolateExpressionBuilder(linear(), zoom())
  // Example: a fadeIn of 1..4 gives Mapbox stops at zoom 0 with opacity 0 and zoom 3 with the
  // layer opacity. Mapbox interpolate stops must ascend, so fadeIn is added first and should lie
  // below fadeOut.
  fadeIn?.let {
    builder.addStop(it.first - 1.0, toLiteral(0.0))
    builder.addStop(it.last - 1.0, layerOpacity)
  }
  // Mapbox interpolation clamps outside its stops, so with only fadeOut the layer stays at layer
  // opacity below the first stop; with only fadeIn it stays at layer opacity above the last.
  fadeOut?.let {
    builder.addStop(it.first - 1.0, layerOpacity)
    builder.addStop(it.last - 1.0, toLiteral(0.0))
  }
  return builder.build()
}

/** Converts a Mapbox zoom level back to Pangea's zoom level. */
internal fun Double.convertToPangeaZoom() = this + 1.0

/**
 * How many zoom levels deeper than the map's the tiles of this tileset are: the map draws 512-pixel
 * tiles, so a 256-pixel tileset is one level deeper.
 */
internal val Tileset.mapboxZoomOffset: Int
  get() = if (tileSize == Tile.SIZE_256) 1 else 0
