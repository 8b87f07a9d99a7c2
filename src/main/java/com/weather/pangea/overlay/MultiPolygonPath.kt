/*
 * Draws outlined or filled polygons in one ShapeStyle as a single overlay. When the antimeridian
 * flag is set, both the constructor argument and each later geometry assignment pass through
 * adjustedForAntimeridian before AbstractOverlay stores them. The OverlayOptions constructor maps
 * null style and id to ShapeStyle.DEFAULT and a generated id.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.visual.ShapeStyle

class MultiPolygonPath
    /**
     * The conditional sits in the super call because the base must receive the adjusted value at
     * construction.
     */
    constructor(
        geometry: MultiGeoPolygon,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-polygon-path"),
        adjustAntimeridianEnabled: Boolean = true
    ) : AbstractOverlay<MultiGeoPolygon, ShapeStyle>(
        if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
        style,
        sortIndex,
        id,
        adjustAntimeridianEnabled
    ) {
        // Only the setter adds work; reads come straight from AbstractOverlay.
        override var geometry: MultiGeoPolygon
            get() = super.geometry
            set(value) {
                // Applies the same rule as the constructor, so the flag is honoured for
                // replacement geometry too.
                super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
            }

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(geometry: MultiGeoPolygon, options: OverlayOptions<ShapeStyle>) :
            this(geometry, options.style ?: ShapeStyle.DEFAULT, options.sortIndex, options.id ?: nextId("multi-polygon-path"), options.adjustAntimeridianEnabled)

        /**
         * The overall bounding rectangle for the drawn overlay, i.e. for all polygons (and all of their
         * holes).
         */
        val bounds: GeoBounds get() = geometry.bounds
    }
