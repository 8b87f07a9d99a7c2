/*
 * Decodes an overlay record tagged "TextMarker" into a TextMarker anchored at one point.
 * GeoPointSerializer reads that point, and the other fields work as in the text line mapping.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.TextStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TextMarker")
internal class TextMarkerDto(
    @Serializable(with = GeoPointSerializer::class)
    private val geometry: GeoPoint,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * When the style field is absent, its default wrapper holds null, so toOptions receives null
     * for the style.
     */
    override fun toOverlay(): TextMarker {
        return TextMarker(
            text,
            geometry,
            options.toOptions(style.value)
        ).applyOptions(options)
    }
}
