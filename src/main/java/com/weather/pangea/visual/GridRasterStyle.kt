package com.weather.pangea.visual

/**
 * Styling for grid raster.
 *
 * @property palette Style options for the grid raster palette
 * @property contrast Amount of contrast to add to the palette as a percentage between -1.0 and 1.0. Defaults to `0.0`.
 * @property hue Amount of saturation to add to the palette as a rotation in degrees. Defaults to `0.0`.
 * @property interpolation Method for interpolating between values. Defaults to [Interpolation.LINEAR].
 */
data class GridRasterStyle(
    val palette: Palette,
    val contrast: Double = 0.0,
    val hue: Double = 0.0,
    val interpolation: Interpolation = Interpolation.LINEAR,
    val palettes: PaletteStepList? = null,
    val paletteInterpolation: Interpolation = Interpolation.LINEAR
) : GridStyle() {
    /**
     * The palette is not part of the options, so it is passed separately.
     */
    constructor(palette: Palette, options: GridRasterStyleOptions) : this(palette,
        options.contrast,
        options.hue,
        options.interpolation,
        options.palettes,
        options.paletteInterpolation)

    constructor(palette: Palette) : this(palette, 0.0, 0.0, Interpolation.LINEAR)

    constructor(palette: Palette, contrast: Double, hue: Double) : this(palette, contrast, hue, Interpolation.LINEAR)

    /**
     * Leaves palettes null and paletteInterpolation at LINEAR.
     */
    constructor(palette: Palette, contrast: Double, hue: Double, interpolation: Interpolation) : this(palette,
        contrast,
        hue,
        interpolation,
        null)

    /**
     * Only contrast is range-checked. Hue accepts any rotation value.
     */
    init {
        require(CONTRAST_RANGE.contains(contrast)) { "Contrast, $contrast, must be in range -1.0 to 1.0" }
    }
}
