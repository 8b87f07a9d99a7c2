/*
 * Encodes a map projection as a bare integer code, 0 for globe and 1 for Mercator, and decodes
 * that code back.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.MapProjection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MapProjectionSerializer : KSerializer<MapProjection> {
    private val contentSerializer = Int.serializer()
    /**
     * Reuses the Int descriptor, so the projection appears as a plain number in the serial form.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): MapProjection {
        // Any other code, for example 2, throws IllegalArgumentException instead of falling back
        // to a default.
        return when (val intValue = contentSerializer.deserialize(decoder).toInt()) {
            0 -> MapProjection.GLOBE
            1 -> MapProjection.MERCATOR
            else -> throw IllegalArgumentException("$intValue is not a valid projection")
        }
    }

    override fun serialize(encoder: Encoder, value: MapProjection) {
        // Being exhaustive over the enum, this when stops compiling if a projection is added
        // without a code.
        val intValue = when (value) {
            MapProjection.GLOBE -> 0
            MapProjection.MERCATOR -> 1
        }
        contentSerializer.serialize(encoder, intValue)
    }
}
