/*
 * Decodes an overlay record tagged "TextLine" into a TextLine. GeoLineSerializer reads the
 * geometry, and a missing style or options field takes its default.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoLine
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.visual.TextStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TextLine")
internal class TextLineDto(
    @Serializable(with = GeoLineSerializer::class)
    private val geometry: GeoLine,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The same options are used twice: once, merged with the unwrapped style, for the constructor,
     * and again by applyOptions on the new line.
     */
    override fun toOverlay(): TextLine {
        return TextLine(
            text,
            geometry,
            options.toOptions(style.value)
        ).applyOptions(options)
    }
}
