package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

/**
 * Mutable builder for GridRasterStyle, which adds the palette itself. Each with* method returns
 * this so that calls can be chained.
 */
class GridRasterStyleOptions {
    /**
     * Amount of contrast to add to the palette as a percentage between -1.0 and 1.0. Defaults to `0.0`.
     */
    var contrast: Double by PropertyDelegates.precondition(0.0) {
        // This is the same check as in the GridRasterStyle init, so a bad contrast fails at
        // assignment instead of at build time.
        require(CONTRAST_RANGE.contains(it)) { "Contrast, $it, must be in range -1.0 to 1.0" }
    }

    /**
     * Amount of saturation to add to the palette as a rotation in degrees. Defaults to `0.0`.
     */
    var hue: Double = 0.0

    var palettes: PaletteStepList? = null

    /**
     * Interpolation Method for Interpolating Between Values. Defaults to [Interpolation.LINEAR].
     */
    var interpolation: Interpolation = Interpolation.LINEAR

    var paletteInterpolation:Interpolation= Interpolation.LINEAR

    fun withContrast(contrast: Double): GridRasterStyleOptions {
        this.contrast = contrast
        return this
    }

    fun withHue(hue: Double): GridRasterStyleOptions {
        this.hue = hue
        return this
    }

    fun withInterpolation(interpolation: Interpolation): GridRasterStyleOptions {
        this.interpolation = interpolation
        return this
    }

    /**
     * Passing null clears any palette steps set earlier.
     */
    fun withPalettes(palettes: PaletteStepList?): GridRasterStyleOptions {
        this.palettes = palettes
        return this
    }
    /**
     * This sets paletteInterpolation, not interpolation, despite the parameter name.
     */
    fun withPaletteInterpolation(interpolation: Interpolation): GridRasterStyleOptions {
        this.paletteInterpolation = interpolation
        return this
    }
}
