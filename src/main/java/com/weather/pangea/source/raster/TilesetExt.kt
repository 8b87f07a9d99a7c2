/*
 * Picks the zoom level to request from a tileset and builds the list of tiles that cover the given
 * bounds, optionally trimmed to maximum bounds. adjustZoomLevel feeds calculateTiles.
 * calculateTiles uses a caller-supplied tileProvider when one is given and otherwise falls back to
 * Mercator tile math.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.Tileset

/**
 * Example: zoom 5 with 512 tiles and range 2..4 gives 4, and zoom 0 with 512 tiles goes to -1 and
 * is raised to 0; other sizes are only capped at the top.
 */
internal fun adjustZoomLevel(zoomLevel: Int, size: Size, zoomRange: IntRange): Int {
    // If size is large, then just adjust zoom level down by 1 to give us tiles we can request.
    return if (size == Tile.SIZE_512) {
        (zoomLevel - 1).coerceIn(0, zoomRange.last)
    } else {
        zoomLevel.coerceAtMost(zoomRange.last)
    }
}

internal fun Tileset.calculateTiles(
    zoomLevel: Int,
    tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?,
    bounds: GeoBounds,
    maximumBounds: GeoBounds?
): List<DataTile<Bitmap>> {
    val adjZoomLevel = adjustZoomLevel(zoomLevel, tileSize, zoomRange)
    // The same factory goes to both tile calculators, so every tile carries the tileset's scheme.
    val elementProducer = fun(x: Int, y: Int, z: Int, s: Size) = DataTile<Bitmap>(x, y, z, s, scheme = tileScheme)

    // A zoom below the range start returns no tiles.
    return if (adjZoomLevel >= zoomRange.first) {
        val tiles = tileProvider?.invoke(
            bounds, adjZoomLevel, zoomRange, tileSize, tileScheme, elementProducer
        ) ?: MercatorProjection.calculateTiles(
            bounds, adjZoomLevel, tileSize.width.toInt(), tileScheme, elementProducer
        )
        val maximumBounds1 = maximumBounds
        if (maximumBounds1 != null) {
            // Keeps only tiles whose Mercator bounds intersect the maximum bounds.
            tiles.filter { maximumBounds1.intersects(MercatorProjection.convertToBounds(it), true) }
        } else {
            tiles
        }
    } else {
        emptyList()
    }
}
