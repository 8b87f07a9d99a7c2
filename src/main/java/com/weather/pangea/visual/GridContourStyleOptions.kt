package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates

/**
 * Mutable builder for GridContourStyle. Each with* method returns this so that calls can be
 * chained.
 */
class GridContourStyleOptions {
    /**
     * Map of intervals to [IsobandStyle] for grid contour isobands. Defaults to empty.
     */
    var isobands = emptyList<Pair<DoubleRange, IsobandStyle>>()

    /**
     * Map of contour levels to [IsolineStyle] for grid contour isolines. Defaults to empty.
     */
    var isolines = emptyList<Pair<Double, IsolineStyle>>()

    /**
     * Grid resolution as a percentage between 0.0 and 1.0. Lower values result in lower resolution renders.
     * Defaults to `1.0`
     */
    var resolution: Double by PropertyDelegates.precondition(1.0) {
        // Out-of-range values are rejected on assignment, so a bad resolution fails here rather
        // than when the style is built.
        require(RESOLUTION_RANGE.contains(it)) { "Resolution, $it, must be in range 0.0 to 1.0" }
    }

    fun withIsobands(isobands: List<Pair<DoubleRange, IsobandStyle>>): GridContourStyleOptions {
        this.isobands = isobands
        return this
    }

    fun withIsolines(isolines: List<Pair<Double, IsolineStyle>>): GridContourStyleOptions {
        this.isolines = isolines
        return this
    }

    fun withResolution(resolution: Double): GridContourStyleOptions {
        this.resolution = resolution
        return this
    }
}
