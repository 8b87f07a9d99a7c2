/*
 * Connects a grid raster rendering host to a Mapbox custom raster source. The constructor builds
 * the host from the style settings. createSource registers the host with the map, using the
 * tileset's tile width and a zoom range clamped to what Mapbox accepts. The other methods pass
 * setting changes, point inspection and tween binding on to the host.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.coerceToMapboxZoomRange
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridRasterStyle

/**
 * Each source owns a new host built from these arguments, and later changes reach that host only
 * through the change methods below.
 */
internal class RasterGridCustomRasterSource(
    sourceId: String,
    style: GridRasterStyle,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    blendingEnabled: Boolean,
    cacheManager: CacheManager,
) : TileRenderCustomRasterSource<RasterGridRenderingHost>(
    sourceId = sourceId,
    renderingHost = RasterGridRenderingHost(
        cacheManager = cacheManager,
        style = style,
        opacity = opacity,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        filter = filter,
        blendingEnabled = blendingEnabled
    )
) {

    /**
     * Only the tile width is passed as the source size, and both zoom ends are clamped separately.
     */
    override fun Style.createSource(sourceId: String, tileset: Tileset) {
        addCustomRasterSource(
            id = sourceId,
            size = tileset.tileSize.width.toInt(),
            minimumZoom = tileset.zoomRange.first.coerceToMapboxZoomRange(),
            maximumZoom = tileset.zoomRange.last.coerceToMapboxZoomRange(),
            tileRenderer = renderingHost
        )
    }

    internal fun restyle(style: GridRasterStyle) {
        renderingHost.restyle(style)
    }

    internal fun changeOpacity(opacity: Double) {
        renderingHost.changeOpacity(opacity)
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        renderingHost.changeFadeIn(fadeIn)
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        renderingHost.changeFadeOut(fadeOut)
    }

    internal fun changeFilter(filter: List<DoubleRange>) {
        renderingHost.changeFilter(filter)
    }

    internal fun changeUnits(units: Any?) {
        renderingHost.changeUnits(units)
    }

    internal fun inspect(point: GeoPoint): Double {
        return renderingHost.inspect(point)
    }

    internal fun changeBlendingEnabled(enabled: Boolean) {
        renderingHost.changeBlendingEnabled(enabled)
    }

    internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
        // Reconfigure the source before tweening
        configure(tileset1)
        // The host receives both tilesets and the ratio, while the source itself is set up only
        // for tileset1.
        renderingHost.bindTween(
            tileset1 = tileset1,
            tileset2 = tileset2,
            tweenRatio = tweenRatio
        )
    }
}
