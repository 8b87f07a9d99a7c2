package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.RenderContext

/**
 * Draws the tiles of a custom raster source on the GPU, on the render thread: set up in a GL
 * context, asked which tiles it can draw, then asked to draw each of them.
 */
interface CustomRasterSourceTileRenderer {
    fun initialize(context: RenderContext)

    fun contextLost()

    fun deinitialize()

    fun isTileRenderable(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean

    /**
     * Called once a frame before its tiles are drawn, with the map's Pangea zoom.
     */
    fun prerender(zoomLevel: Double)

    fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder)
}
