/*
 * Places one image style at every point of a MultiGeoPoint, storing geometry, style, sort index
 * and id in AbstractOverlay. The OverlayOptions constructor swaps a null style for
 * ImageStyle.DEFAULT and a null id for a generated one.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.ImageStyle

/**
 * Represents an image marker placed at multiple geographic points, e.g. world cities.
 */
class MultiImageMarker
    /**
     * Each construction without an explicit id calls nextId("multi-image-marker") for a fresh id.
     */
    constructor(
        geometry: MultiGeoPoint,
        style: ImageStyle = ImageStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-image-marker")
    ) : AbstractOverlay<MultiGeoPoint, ImageStyle>(geometry, style, sortIndex, id) {

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(geometry: MultiGeoPoint, options: OverlayOptions<ImageStyle>) :
            this(geometry, options.style ?: ImageStyle.DEFAULT, options.sortIndex, options.id ?: nextId("multi-image-marker"))
    }
