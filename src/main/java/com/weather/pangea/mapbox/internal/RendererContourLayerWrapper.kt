/*
 * Adapts a native ContourLayer to RendererContourLayer. Tile and draping calls go to wrappers
 * around the same host, resolution reads and writes the host directly, and iso-band and iso-line
 * lists replace the host's own sets.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.renderer.ContourLayer
import com.weather.pangea.renderer.IsoBandClass
import com.weather.pangea.renderer.IsoLineClass
import com.weather.pangea.visual.IsobandStyle
import com.weather.pangea.visual.IsolineStyle

class RendererContourLayerWrapper(
    override val host: ContourLayer
) : AndroidRendererLayer(),
    RendererContourLayer,
    RendererTileLayer by TileLayerWrapper(host),
    RendererDraping by DrapingWrapper(host) {

    override fun getValue(latitude: Double, longitude: Double): Double? {
        return Double.NaN
    }

    override var resolution: Float
        get() = host.resolution
        set(value) { host.resolution = value }

    /**
     * The host's bands are cleared first, so each call replaces the whole set and an empty list
     * leaves none. The list index becomes the class id, so a first entry of 0.0..5.0 gives
     * IsoBandClass(0, 0f, 5f, color).
     */
    override fun changeIsoBands(isobands: List<Pair<DoubleRange, IsobandStyle>>) {
        host.removeAllIsoBands()
        isobands.forEachIndexed { idx, (range, style) ->
            host.addIsoBand(
                IsoBandClass(idx, range.first.toFloat(), range.last.toFloat(), style.color))
        }
    }

    /**
     * Iso-lines follow the same clear-then-add rule, with each style's width narrowed to Float.
     */
    override fun changeIsoLines(isolines: List<Pair<Double, IsolineStyle>>) {
        host.removeAllIsoLines()
        isolines.forEachIndexed { idx, (isoline, style) ->
            host.AddIsoLine(
                IsoLineClass(idx, isoline.toFloat(), style.width.toFloat(), style.color))
        }
    }
}
