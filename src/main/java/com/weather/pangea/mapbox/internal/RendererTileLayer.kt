package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * A renderer layer drawn from data tiles: the data time shown, the zooms and bounds it covers, and
 * its fading over zoom.
 */
interface RendererTileLayer {
    var timeMs: Long

    var zoomOffset: Int

    /**
     * The zooms over which the layer fades in; null shows it without fading.
     */
    var fadeIn: DoubleRange?

    /**
     * The zooms over which the layer fades out; null shows it without fading.
     */
    var fadeOut: DoubleRange?

    fun setPlaceholdersEnabled(enabled: Boolean)

    fun changeZoomRange(minimum: Int, maximum: Int)

    fun changeBoundingBox(west: Double, south: Double, east: Double, north: Double)
}
