/*
 * Decodes an overlay tagged CirclePath into a CirclePath overlay, reading its circle geometry
 * through GeoCircleSerializer; a missing style or options falls back to the defaults.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("CirclePath")
@Serializable
internal class CirclePathDto(
    @Serializable(with = GeoCircleSerializer::class)
    val geometry: GeoCircle,
    val style: NullForUndefined<ShapeStyle> = NullForUndefined(null),
    val options: OverlayOptionsDto = OverlayOptionsDto(),
) : OverlayDto() {
    /**
     * The overlay's options are built from both the options DTO and the unwrapped style, and then
     * applyOptions runs again on the new overlay with the same DTO.
     */
    override fun toOverlay(): CirclePath = CirclePath(
        geometry = geometry,
        options = toOptions(options, style.value),
    ).applyOptions(options)
}
