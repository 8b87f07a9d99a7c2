/*
 * Draws a set of circles in one ShapeStyle as a single overlay, handing geometry, style, sort
 * index and id straight to AbstractOverlay, which keeps them. bounds is read from the current
 * geometry on every access, so it follows later geometry changes.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.visual.ShapeStyle

class MultiCirclePath
    /**
     * No antimeridian flag is taken here, so the geometry reaches AbstractOverlay exactly as
     * given.
     */
    constructor(
        geometry: MultiGeoCircle,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-circle-path")
    ) : AbstractOverlay<MultiGeoCircle, ShapeStyle>(geometry, style, sortIndex, id) {

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(geometry: MultiGeoCircle, options: OverlayOptions<ShapeStyle>) :
            this(geometry, options.style ?: ShapeStyle.DEFAULT, options.sortIndex, options.id ?: nextId("multi-circle-path"))

        /**
         * The overall bounding rectangle for the drawn overlay, i.e. for all circles.
         */
        val bounds: GeoBounds get() = geometry.bounds
    }
