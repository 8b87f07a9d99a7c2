/*
 * Adapts a PaletteColoring to the RendererPaletteColoring interface, forwarding the extended-range
 * flags directly and unwrapping arguments before passing them on.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.renderer.PaletteColoring

class PaletteColoringWrapper(
    private val coloring: PaletteColoring
) : RendererPaletteColoring {

    override var extendedMinimum: Boolean
        get() = coloring.extendedMinimum
        set(value) {
            coloring.extendedMinimum = value
        }

    override var extendedMaximum: Boolean
        get() = coloring.extendedMaximum
        set(value) {
            coloring.extendedMaximum = value
        }

    override fun changePalette(palette: RendererPalette) {
        // The cast throws ClassCastException unless the palette is an AndroidRendererPalette; the
        // mode below must likewise be an InterpolationMode.
        coloring.setPalette((palette as AndroidRendererPalette).rendererPalette)
    }

    override fun changePaletteInterpolation(mode: Any) {
        coloring.setPaletteInterpolation(mode as InterpolationMode)
    }
}
