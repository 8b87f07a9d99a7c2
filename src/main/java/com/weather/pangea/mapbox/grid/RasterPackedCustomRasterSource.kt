/*
 * Connects a Mapbox style to a rendering host by registering the host as a custom raster source
 * named sourceId. The source needs both a style and a tileset, and whichever of initialize or
 * updateMapboxStyle supplies the second one creates it. sourceExists records whether the source
 * was added to the current style, and destroy uses it to decide whether to remove it. Styling and
 * bind calls are passed straight to the host.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridRasterStyle
import kotlin.time.Instant

internal class RasterPackedCustomRasterSource(
    private val sourceId: String,
    style: GridRasterStyle,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
) {
  private val renderingHost = RenderingHost(style, opacity, fadeIn, fadeOut, filter)

  private var mapboxStyle: Style? = null
  /**
   * Set when createSource runs and cleared when the style becomes null. It guards against adding
   * the source twice from initialize.
   */
  private var sourceExists: Boolean = false
  private var tileset: Tileset? = null

  internal fun initialize(product: SunPackedProduct, tileset: Tileset) {
    this.tileset = tileset
    // The host receives the product and the tileset's highest zoom level.
    renderingHost.configure(product, tileset.zoomRange.last)

    mapboxStyle?.let {
      if (!sourceExists) {
        createSource(it, sourceId, tileset)
      }
    }
  }

  internal fun getSourceExists(): Boolean = sourceExists

  internal fun destroy() {
    renderingHost.destroy()
    // Removal is attempted only when the source was added to the current style.
    if (sourceExists) {
      mapboxStyle?.removeSource(sourceId)
    }
  }

  internal fun getTileset(): Tileset? = tileset

  /**
   * Stores the tileset only; the source is added at the next non-null updateMapboxStyle.
   */
  internal fun setTileset(tileset: Tileset?) {
    this.tileset = tileset
  }

  internal fun updateMapboxStyle(mapboxStyle: Style?) {
    this.mapboxStyle = mapboxStyle
    if (mapboxStyle == null) {
      // Without a style the source cannot exist, so a later style gets it added again.
      sourceExists = false
    } else { // mapboxStyle != null
      tileset?.let { createSource(mapboxStyle, sourceId, it) }
    }
  }

  internal fun restyle(style: GridRasterStyle) = renderingHost.restyle(style)

  internal fun changeOpacity(opacity: Double) = renderingHost.changeOpacity(opacity)

  internal fun changeFadeIn(fadeIn: DoubleRange?) = renderingHost.changeFadeIn(fadeIn)

  internal fun changeFadeOut(fadeOut: DoubleRange?) = renderingHost.changeFadeOut(fadeOut)

  internal fun changeFilter(filter: List<DoubleRange>) = renderingHost.changeFilter(filter)

  internal fun bind(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?) =
      renderingHost.bind(tiles, displayTime, tweenTime)

  private fun createSource(style: Style, sourceId: String, tileset: Tileset) {
    // Sets the flag before adding the source.
    sourceExists = true
    // The maximum zoom is five levels past the tileset's deepest level, for example 7 becomes 12,
    // before being limited to Mapbox's zoom range.
    style.addCustomRasterSource(
        id = sourceId,
        size = tileset.tileSize.width.toInt(),
        minimumZoom = tileset.zoomRange.first.coerceToMapboxZoomRange(),
        // capped so that adding 5 cannot overflow
        maximumZoom = (tileset.zoomRange.last.coerceAtMost(Int.MAX_VALUE - 5) + 5).coerceToMapboxZoomRange(),
        tileRenderer = renderingHost,
    )
  }
}
