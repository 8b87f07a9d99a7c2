/*
 * Adapts a native GridTileLayer to RendererGridTileLayer. Tiles, palette coloring, data filtering,
 * draping and tweening are delegated to wrappers around the same host, and value probing is
 * forwarded to the host directly. configurePalette pushes a Pangea palette's settings and color
 * steps into the host.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.GridTileLayer
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

class RendererGridTileLayerWrapper(
    override val host: GridTileLayer
) : AndroidRendererLayer(),
    RendererGridTileLayer,
    AndroidCustomLayerContext,
    RendererTileLayer by TileLayerWrapper(host),
    RendererPaletteColoring by PaletteColoringWrapper(host),
    RendererDataFiltering by DataFilteringWrapper(host),
    RendererDraping by DrapingWrapper(host),
    RendererTweening by TweeningWrapper(host){

    /**
     * The native grid layer takes no radar layout, so the mode is only recorded here.
     */
    var isRadar: Boolean = false
        private set

    override fun setRadar(enabled: Boolean) {
        isRadar = enabled
    }

    override fun getValue(latitude: Double, longitude: Double): Double? {
        return host.getValue(latitude, longitude)
    }

    override fun configurePalette(palette: Palette) {
        host.setPrecision(palette.precision)
        // getValue throws NoSuchElementException if the palette's interpolation has no entry in
        // paletteInterpolationMap.
        changePaletteInterpolation(paletteInterpolationMap.getValue(palette.interpolation))
        extendedMinimum = palette.minimumExtended
        extendedMaximum = palette.maximumExtended
        // The builder is handed to the host and then closed by use when the block ends. The
        // color.a value is scaled and truncated as in RealMapboxFactory.createPalette.
        PaletteBuilder(palette.colors.size).use { paletteBuilder ->
            palette.colors.forEach { step ->
                paletteBuilder.withStep(step.value, step.color.r, step.color.g, step.color.b, (step.color.a * 255.0).toInt())
            }
            host.setPaletteBuilder(paletteBuilder)
        }
    }
}
