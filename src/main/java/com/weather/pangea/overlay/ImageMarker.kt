package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.ImageStyle

/**
 * An overlay that can display a given image at a [GeoPoint]
 *
 * @param geometry The [GeoPoint] for this marker
 * @param style An [ImageStyle] determining drawing properties of the image
 * @param sortIndex An index used to order this overlay among others
 * @param id A unique [String] identifier for this overlay
 */
class ImageMarker constructor(
        geometry: GeoPoint,
        style: ImageStyle = ImageStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("image-marker")
) : AbstractOverlay<GeoPoint, ImageStyle>(geometry, style, sortIndex, id) {

    /**
     * Construct via an [OverlayOptions]
     */
    constructor(
            geometry: GeoPoint,
            options: OverlayOptions<ImageStyle>
    ) : this(
            geometry = geometry,
            style = options.style ?: ImageStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("image-marker")
    )
}
