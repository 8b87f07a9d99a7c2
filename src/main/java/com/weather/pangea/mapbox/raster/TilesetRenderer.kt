package com.weather.pangea.mapbox.raster

import android.graphics.Bitmap
import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource
import com.weather.pangea.source.Tileset

/**
 * Shows one tileset at a time in [source]: the tiles fetched for the tileset the layer displays.
 */
internal class TilesetRenderer(private val source: CustomRasterSource) {
    /**
     * Hands [tiles], fetched for [tileset], to the source when [tileset] is [displayTileset], the
     * one the layer shows now; tiles of any other tileset wait until the layer displays it.
     */
    fun show(displayTileset: Tileset?, tileset: Tileset?, tiles: List<DataTile<Bitmap>>) {
        if (tileset == displayTileset) source.updateTiles(tileset, tiles)
    }
}
