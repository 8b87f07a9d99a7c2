package com.weather.pangea.mapbox.internal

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
}
