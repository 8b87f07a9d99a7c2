/*
 * Wraps a GeoPolygon as an overlay drawn with a ShapeStyle. The geometry is passed through
 * adjustedForAntimeridian on creation and in the setter only while adjustAntimeridianEnabled is
 * true. bounds follows the stored, possibly adjusted, polygon.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.visual.ShapeStyle

public class PolygonPath(
    geometry: GeoPolygon,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("polygon-path"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<GeoPolygon, ShapeStyle>(
    if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
    style, sortIndex, id, adjustAntimeridianEnabled
) {
    /**
     * Options supply sortIndex and the flag unchanged, while a missing style or id is replaced by
     * ShapeStyle.DEFAULT or a new nextId value.
     */
    public constructor(geometry: GeoPolygon, options: OverlayOptions<ShapeStyle>) : this(
        geometry,
        options.style ?: ShapeStyle.DEFAULT,
        options.sortIndex,
        options.id ?: nextId("polygon-path"),
        options.adjustAntimeridianEnabled
    )

    override var geometry: GeoPolygon
        get() = super.geometry
        set(value) {
            // This keeps assignments consistent with the constructor path, which adjusts before
            // handing the polygon to AbstractOverlay.
            super.geometry = if (adjustAntimeridianEnabled) {
                value.adjustedForAntimeridian()
            } else {
                value
            }
        }

    /**
     * Gets the bounding box containing this [PolygonPath], if any.
     */
    public val bounds: GeoBounds? get() = geometry.bounds
}
