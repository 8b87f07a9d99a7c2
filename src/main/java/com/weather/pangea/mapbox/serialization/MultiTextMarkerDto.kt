/*
 * Holds decoded data for a text overlay shown at several points; toOverlay builds a
 * MultiTextMarker from text and geometry, passing the style value, which is null when no style was
 * given, into the options conversion.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.visual.TextStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [MultiTextMarkerDto] is a [MultiTextMarker], but must be treated with care to get
 * the geometry serializer.
 */
@Serializable
@SerialName("MultiTextMarker")
internal class MultiTextMarkerDto(

    @Serializable(MultiGeoPointSerializer::class)
    val geometry: MultiGeoPoint,

    val text: String,

    val style: NullForUndefined<@Serializable(TextStyleSerializer::class) TextStyle> = NullForUndefined(null),

    val options: OverlayOptionsDto = OverlayOptionsDto()

) : OverlayDto() {

    override fun toOverlay(): MultiTextMarker? {
        // Options are used twice: toOptions for the constructor, then applyOptions on the built
        // marker.
        return MultiTextMarker(
            text,
            geometry,
            options.toOptions(style.value)
        ).applyOptions(options)
    }

}
