/*
 * Reads LineJoin from an unsigned integer code, where 0 is BEVEL, 1 is ROUND, 2 is MITER and 3 is
 * NONE, and describes it with UInt's descriptor.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineJoin
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LineJoinSerializer : KSerializer<LineJoin> {
    override val descriptor: SerialDescriptor = UInt.serializer().descriptor

    override fun deserialize(decoder: Decoder): LineJoin =
        when (val raw = UInt.serializer().deserialize(decoder)) {
            0u -> LineJoin.BEVEL
            1u -> LineJoin.ROUND
            2u -> LineJoin.MITER
            3u -> LineJoin.NONE
            else -> throw IllegalArgumentException("$raw is not a valid LineJoin")
        }

    override fun serialize(encoder: Encoder, value: LineJoin) {
        // Serialization is not implemented.
    }
}
