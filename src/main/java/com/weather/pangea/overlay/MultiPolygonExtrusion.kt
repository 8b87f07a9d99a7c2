/*
 * Draws extruded polygons in one FillExtrusionStyle as a single overlay. Geometry is run through
 * adjustedForAntimeridian when the flag is on, first before AbstractOverlay receives it and again
 * in the geometry setter. bounds always reflects the geometry currently held by the base.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.visual.FillExtrusionStyle

class MultiPolygonExtrusion
    /**
     * With adjustAntimeridianEnabled false, the polygons are passed on untouched, and the same
     * false value is forwarded so the base sees the choice.
     */
    constructor(
        geometry: MultiGeoPolygon,
        style: FillExtrusionStyle = FillExtrusionStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-polygon-extrusion"),
        adjustAntimeridianEnabled: Boolean = true
    ) : AbstractOverlay<MultiGeoPolygon, FillExtrusionStyle>(
        if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
        style,
        sortIndex,
        id,
        adjustAntimeridianEnabled
    ) {
        // Overridden only to add the adjustment on write; the getter defers to AbstractOverlay.
        override var geometry: MultiGeoPolygon
            get() = super.geometry
            set(value) {
                // Without this branch, a geometry assigned after construction would skip the
                // adjustment the constructor applied.
                super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
            }

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(geometry: MultiGeoPolygon, options: OverlayOptions<FillExtrusionStyle>) :
            this(
                geometry,
                options.style ?: FillExtrusionStyle.DEFAULT,
                options.sortIndex,
                options.id ?: nextId("multi-polygon-extrusion"),
                options.adjustAntimeridianEnabled
            )

        /**
         * The overall bounding rectangle for the drawn overlay, i.e. for all polygons (and all of their
         * holes).
         */
        val bounds: GeoBounds get() = geometry.bounds
    }
