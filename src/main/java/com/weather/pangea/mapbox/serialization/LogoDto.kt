/*
 * Holds the logo settings read from serialized map options and turns them into logo options for
 * the map. Anchor and offset are wrapped so an undefined value is kept apart from a given one.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxLogoOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class LogoDto(
    private val isEnabled: Boolean = true,
    // Left out of the output entirely while undefined
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> =
        NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> =
        NullForUndefined(null),
) {
    /**
     * Copies each setting across; density is passed only to the offset conversion, since the
     * anchor and enabled flag need none.
     */
    internal fun toMapboxLogoOptions(density: Double): MapboxLogoOptions {
        return MapboxLogoOptions().apply {
            this.isEnabled = this@LogoDto.isEnabled
            this.anchor = this@LogoDto.anchor.value
            // An undefined offset stays null here instead of being converted.
            this.offset = this@LogoDto.offset.value?.convertDpToPixel(density)
        }
    }
}
