package com.weather.pangea.mapbox.internal

import com.weather.pangea.visual.Palette

/**
 * This interface gathers every capability a grid tile layer exposes into one type.
 */
interface RendererGridTileLayer
    : RendererLayer,
    RendererTileLayer,
    RendererPaletteColoring,
    RendererDataProbing,
    RendererDataFiltering,
    RendererDraping,
    RendererTweening {
    override fun getValue(latitude: Double, longitude: Double): Double?

    /**
     * Builds [palette] for the renderer with its precision, interpolation and extension flags.
     */
    fun configurePalette(palette: Palette)

    /**
     * Whether the data is combined radar (reflectivity with a precipitation type).
     */
    fun setRadar(enabled: Boolean)
}
