package com.weather.pangea.mapbox.internal

/**
 * Drapes a renderer layer over the terrain.
 */
interface RendererDraping {
    var draping: Boolean
}

/**
 * Blends a renderer layer's frames over the time between them.
 */
interface RendererTweening {
    fun setTweeningEnabled(enabled: Boolean)

    /**
     * [times] are the frames' data times in order; [tweenFrame] is the fractional index between
     * them to draw.
     */
    fun setTweenTimes(times: List<Long>, tweenFrame: Double)
}

/**
 * Colors a renderer layer's data values through a palette.
 */
interface RendererPaletteColoring {
    var extendedMinimum: Boolean

    var extendedMaximum: Boolean

    fun changePalette(palette: RendererPalette)

    fun changePaletteInterpolation(mode: Any)
}

/**
 * Reads a renderer layer's data value at a point; null where there is none.
 */
interface RendererDataProbing {
    fun getValue(latitude: Double, longitude: Double): Double?
}

/**
 * Shows only the data values inside a filter's ranges; a null filter shows all of them.
 */
interface RendererDataFiltering {
    fun setFilter(filter: DataFilter?)
}

/**
 * A renderer layer that keeps the custom layer context of the map for its draped tiles.
 */
interface AndroidCustomLayerContext
