package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.visual.LineStyle

/**
 * A sequence of points to form a line
 *
 * @param geometry The [GeoLine] geometry for this line path
 * @param style A [LineStyle] used to create the visual shape path
 * @param sortIndex An index used to order this overlay among others
 * @param id A unique [String] identifier for this overlay
 * @param adjustAntimeridianEnabled A flag indicating if the antimeridian should be auto-adjusted
 */
class LinePath constructor(
        geometry: GeoLine,
        style: LineStyle = LineStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("line-path"),
        adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<GeoLine, LineStyle>(
        geometry = if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
        style = style,
        sortIndex = sortIndex,
        id = id,
        adjustAntimeridianEnabled = adjustAntimeridianEnabled
) {

    /**
     * Get the bounds of this path
     *
     * @see [GeoLine.bounds]
     */
    val bounds
        get() : GeoBounds = geometry.bounds

    /**
     * @see [super.geometry]
     */
    override var geometry: GeoLine
        get() = super.geometry
        set(value) {
            // Applies the same antimeridian adjustment as the constructor, so the stored geometry
            // is always adjusted when the flag is set. The flag is fixed at construction. Reading
            // geometry back may therefore return a different GeoLine than the one assigned, and
            // bounds are computed from the adjusted line.
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }

    /**
     * Construct via an [OverlayOptions]
     */
    constructor(
            geometry: GeoLine,
            options: OverlayOptions<LineStyle>
    ) : this(
            geometry = geometry,
            style = options.style ?: LineStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("line-path"),
            adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
    )
}
