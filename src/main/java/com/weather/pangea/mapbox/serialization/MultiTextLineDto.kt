/*
 * Holds decoded data for a text overlay placed along several lines; toOverlay turns it into a
 * MultiTextLine, passing the style value, which is null when no style was given, into the options
 * conversion.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.visual.TextStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [MultiTextLineDto] is a [MultiTextLine], but must be treated with care to get the
 * geometry serializer.
 */
@Serializable
@SerialName("MultiTextLine")
internal class MultiTextLineDto(

    @Serializable(MultiGeoLineSerializer::class)
    val geometry: MultiGeoLine,

    val text: String,

    val style: NullForUndefined<@Serializable(TextStyleSerializer::class) TextStyle> = NullForUndefined(null),

    val options: OverlayOptionsDto = OverlayOptionsDto()

) : OverlayDto() {

    override fun toOverlay(): MultiTextLine? {
        // Options are used twice: toOptions for the constructor, then applyOptions on the built
        // overlay.
        return MultiTextLine(
            text,
            geometry,
            options.toOptions(style.value)
        ).applyOptions(options)
    }

}
