package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.visual.ShapeStyle

/**
 * A circular line on the map. The drawing of this overlay will be clipped at map edges
 *
 * @param geometry The [GeoCircle] geometry for this circle path
 * @param style A [ShapeStyle] used to create the visual shape path
 * @param sortIndex An index used to order this overlay among others
 * @param id A unique [String] identifier for this overlay
 */
class CirclePath(
        geometry: GeoCircle,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("circle-path")
) : AbstractOverlay<GeoCircle, ShapeStyle>(geometry, style, sortIndex, id) {

    /**
     * Get the bounds of this circle
     *
     * @see [GeoCircle.bounds]
     */
    val bounds
        get() : GeoBounds = geometry.bounds

    /**
     * A null style falls back to ShapeStyle.DEFAULT, and a null id gets a fresh
     * nextId("circle-path"), the same as the primary defaults.
     */
    constructor(
            geometry: GeoCircle,
            options: OverlayOptions<ShapeStyle>
    ) : this(
            geometry = geometry,
            style = options.style ?: ShapeStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("circle-path")
    )
}
