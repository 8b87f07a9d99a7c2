/*
 * Draws several lines in one LineStyle as a single overlay. When adjustAntimeridianEnabled is
 * true, geometry goes through adjustedForAntimeridian both before the base constructor runs and on
 * every later assignment, so first and later values are stored adjusted. The flag is also
 * forwarded to AbstractOverlay.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.visual.LineStyle

class MultiLinePath
    /**
     * The OverlayOptions constructor supplies options.adjustAntimeridianEnabled here, which is
     * true unless changed.
     */
    constructor(
        geometry: MultiGeoLine,
        style: LineStyle = LineStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-line-path"),
        adjustAntimeridianEnabled: Boolean = true
    ) : AbstractOverlay<MultiGeoLine, LineStyle>(
        if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
        style,
        sortIndex,
        id,
        adjustAntimeridianEnabled
    ) {
        // Reads return whatever AbstractOverlay stores; only writes are intercepted.
        override var geometry: MultiGeoLine
            get() = super.geometry
            set(value) {
                // The flag is checked on each assignment, so with it false a new line set is
                // stored exactly as passed.
                super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
            }

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(geometry: MultiGeoLine, options: OverlayOptions<LineStyle>) :
            this(
                geometry,
                options.style ?: LineStyle.DEFAULT,
                options.sortIndex,
                options.id ?: nextId("multi-line-path"),
                options.adjustAntimeridianEnabled
            )

        /**
         * The overall bounding rectangle for the drawn overlay, i.e. for all lines.
         */
        val bounds: GeoBounds get() = geometry.bounds
    }
