package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.visual.IsobandStyle
import com.weather.pangea.visual.IsolineStyle
import com.weather.pangea.visual.Palette

/**
 * A renderer layer of raster image tiles.
 */
interface RendererRasterLayer : RendererLayer, RendererTileLayer, RendererDraping

/**
 * A renderer layer that draws data tiles as contours: filled bands and lines at given values.
 */
interface RendererContourLayer : RendererLayer, RendererTileLayer, RendererDraping, RendererDataProbing {
    var resolution: Float

    fun changeIsoBands(isobands: List<Pair<DoubleRange, IsobandStyle>>)

    fun changeIsoLines(isolines: List<Pair<Double, IsolineStyle>>)
}

/**
 * A renderer layer whose data tiles are colored by one palette of a list, chosen per pixel by a
 * second product of palette tiles.
 */
interface RendererMultiPaletteTileLayer :
    RendererLayer, RendererTileLayer, RendererDraping, RendererDataFiltering {
    /**
     * The time of the palette product's tiles to draw with.
     */
    fun setPaletteTimeMs(time: Long)

    /**
     * The data value and the palette value at a point, or null where there is no data.
     */
    fun getValue(latitude: Double, longitude: Double): PaletteInspectionResult?
}

/**
 * A renderer layer that draws wind as moving particles, as lines with tails and as sprites.
 */
interface RendererWindLayer : RendererLayer, RendererTileLayer {
    var tailLength: Float

    var sprite: Bitmap?

    fun showLines()

    fun hideLines()

    fun showSprites()

    fun hideSprites()

    fun configurePalette(palette: Palette)

    /**
     * Whether the single color of [setColor] is used instead of the palette.
     */
    fun useColor(use: Boolean)

    fun setColor(red: Int, green: Int, blue: Int, alpha: Int)
}
