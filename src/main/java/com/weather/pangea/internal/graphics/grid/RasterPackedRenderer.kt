/*
 * Declares the operations a packed raster renderer provides, as GLRasterPackedRenderer implements
 * them: take a palette, set interpolation and filter, upload tiles, draw or tween them with
 * neighbouring textures, and release resources.
 */
package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

@InternalPangeaApi
interface RasterPackedRenderer {
    /**
     * timeIndex selects which time slice of the data becomes the texture.
     */
    fun createTexture(
        tileSize: Size,
        data: SunPackedData,
        timeIndex: Int
    ): Texture

    fun initialize(palette: Palette)
    fun setDataInterpolation(interpolation: Interpolation)
    fun setFilter(filter: List<DoubleRange>)

    /**
     * Optional hook; the default does nothing.
     */
    fun prerender() {}

    fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    fun tweenTile(
        time1: NeighboringTextureDetails,
        time2: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    fun destroy()
}
