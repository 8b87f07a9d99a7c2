/*
 * Wraps a GeoPolygon as an overlay drawn with a FillExtrusionStyle. While the antimeridian flag is
 * on, the geometry goes through adjustedForAntimeridian both before the base constructor and on
 * every later assignment. bounds is read from whatever geometry is current.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.visual.FillExtrusionStyle

public class PolygonExtrusion(
    geometry: GeoPolygon,
    style: FillExtrusionStyle = FillExtrusionStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("polygon-extrusion"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<GeoPolygon, FillExtrusionStyle>(
    if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
    style, sortIndex, id, adjustAntimeridianEnabled
) {
    /**
     * A null style or id in the options falls back to the primary constructor's defaults, so each
     * such instance draws a fresh id.
     */
    public constructor(geometry: GeoPolygon, options: OverlayOptions<FillExtrusionStyle>) : this(
        geometry,
        options.style ?: FillExtrusionStyle.DEFAULT,
        options.sortIndex,
        options.id ?: nextId("polygon-extrusion"),
        options.adjustAntimeridianEnabled
    )

    override var geometry: GeoPolygon
        get() = super.geometry
        set(value) {
            // Reads the flag at assignment time, so a caller never stores an unadjusted polygon
            // while the flag is on.
            super.geometry = if (adjustAntimeridianEnabled) {
                value.adjustedForAntimeridian()
            } else {
                value
            }
        }

    /**
     * Gets the bounding box containing this [PolygonExtrusion], if any.
     */
    public val bounds: GeoBounds? get() = geometry.bounds
}
