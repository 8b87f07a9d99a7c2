/*
 * Reads scale bar settings and converts them to MapboxScaleBarOptions. The anchor, offset and
 * metric choice are each wrapped in NullForUndefined, so a field left out stays null instead of
 * taking a value of its own.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxScaleBarOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Only isEnabled has a concrete default, false; the other three fields are never encoded while
 * they are undefined.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class ScaleBarDto(
    private val isEnabled: Boolean = false,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> =
        NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> =
        NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val usingMetricUnits: NullForUndefined<Boolean> = NullForUndefined(null),
) {
    /**
     * Undefined values stay null, so the map's own choice applies; the offset in dp is scaled by
     * density to pixels.
     */
    internal fun toMapboxScaleBarOptions(density: Double): MapboxScaleBarOptions {
        return MapboxScaleBarOptions().apply {
            this.isEnabled = this@ScaleBarDto.isEnabled
            this.anchor = this@ScaleBarDto.anchor.value
            // An offset of [4, 8] at density 2.0 becomes [8, 16] pixels, and a missing offset
            // stays null.
            this.offset = this@ScaleBarDto.offset.value?.convertDpToPixel(density)
            this.usingMetricUnits = this@ScaleBarDto.usingMetricUnits.value
        }
    }
}
