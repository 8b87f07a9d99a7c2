package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Styling for grid contour.
 *
 * @property isobands Map of intervals to [IsobandStyle] for grid contour isobands. Defaults to empty.
 * @property isolines Map of intervals to [IsolineStyle] for grid contour isolines. Defaults to empty.
 * @property resolution Grid resolution as a percentage between 0.0 and 1.0.
 * Lower values result in lower resolution renders.
 * Defaults to `1.0`
 */
@ExperimentalPangeaApi
data class GridContourStyle(
    val isobands: List<Pair<DoubleRange, IsobandStyle>> = emptyList(),
    val isolines: List<Pair<Double, IsolineStyle>> = emptyList(),
    val resolution: Double = 1.0
) : GridStyle() {
    /**
     * Reads the options once at construction, so later changes to the options object do not affect
     * this style.
     */
    constructor(options: GridContourStyleOptions) : this(options.isobands, options.isolines, options.resolution)

    init {
        // Checked again here because the primary constructor can be called directly without going
        // through the options setter.
        require(RESOLUTION_RANGE.contains(resolution)) { "Resolution, $resolution, must be in range 0.0 to 1.0" }
    }
}
