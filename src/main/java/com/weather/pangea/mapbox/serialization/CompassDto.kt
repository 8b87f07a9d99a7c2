/*
 * Holds compass settings read from JSON and turns them into MapboxCompassOptions for the map. The
 * anchor and offset are wrapped in NullForUndefined and default to a null value. The offset is
 * also converted from dp to pixels during that conversion.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxCompassOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class CompassDto(
    val isEnabled: Boolean = true,
    // Undefined values are never written out
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor?> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point?> = NullForUndefined(null),
    val hideWhenNotRotated: Boolean = true,
) {
    /**
     * Builds a new options object and copies each setting onto it. The caller passes the display
     * density, which is used only for the offset.
     */
    internal fun toMapboxCompassOptions(density: Double): MapboxCompassOptions {
        val compassOptions = MapboxCompassOptions()
        compassOptions.isEnabled = isEnabled
        compassOptions.anchor = anchor.value
        // A missing offset stays null. A present offset is scaled by the given density.
        compassOptions.offset = offset.value?.convertDpToPixel(density)
        compassOptions.hideWhenNotRotated = hideWhenNotRotated
        return compassOptions
    }
}
