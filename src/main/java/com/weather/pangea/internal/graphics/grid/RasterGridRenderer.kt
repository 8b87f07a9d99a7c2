/*
 * Declares the operations a raster grid renderer provides: take a palette, set interpolation and
 * filter, upload tile data, draw or tween tiles, and release resources. renderTile takes a bare
 * Texture, while tweenTile takes TextureDetails carrying scale and offset.
 */
package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

@InternalPangeaApi
interface RasterGridRenderer {
    fun createTexture(
        tileSize: Size,
        data: DataBuffer
    ): Texture

    fun initialize(palette: Palette)
    fun setDataInterpolation(interpolation: Interpolation)
    fun setFilter(filter: List<DoubleRange>)

    /**
     * Optional hook with an empty default.
     */
    fun prerender() {}

    fun renderTile(
        texture: Texture,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    fun tweenTile(
        time1: TextureDetails,
        time2: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    fun destroy()
}
