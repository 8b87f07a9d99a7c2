/*
 * Reads LineCap from an unsigned integer code, where 0 is BUTT, 1 is ROUND and 2 is SQUARE.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineCap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LineCapSerializer : KSerializer<LineCap> {
    /**
     * The UInt descriptor describes the value as an unsigned number.
     */
    override val descriptor: SerialDescriptor = UInt.serializer().descriptor

    override fun deserialize(decoder: Decoder): LineCap =
        when (val raw = UInt.serializer().deserialize(decoder)) {
            0u -> LineCap.BUTT
            1u -> LineCap.ROUND
            2u -> LineCap.SQUARE
            else -> throw IllegalArgumentException("$raw not a valid LineCap")
        }

    override fun serialize(encoder: Encoder, value: LineCap) {
        // Serialization is not implemented.
    }
}
