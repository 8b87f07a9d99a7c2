/*
 * Reads the attribution ornament's settings: whether it is shown, and an optional anchor and
 * offset. It converts them to Mapbox options, turning the offset from dp into pixels with the
 * screen density it is given.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxAttributionOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class AttributionDto(
    private val isEnabled: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> =
        NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> =
        NullForUndefined(null),
) {
    /**
     * Like the logo's: an undefined anchor or offset stays null, and the offset in dp is scaled by
     * density to pixels.
     */
    internal fun toMapboxAttributionOptions(density: Double): MapboxAttributionOptions {
        return MapboxAttributionOptions().apply {
            this.isEnabled = this@AttributionDto.isEnabled
            this.anchor = this@AttributionDto.anchor.value
            // Only a present offset is scaled; an absent one stays null rather than becoming a
            // zero offset.
            this.offset = this@AttributionDto.offset.value?.convertDpToPixel(density)
        }
    }
}
