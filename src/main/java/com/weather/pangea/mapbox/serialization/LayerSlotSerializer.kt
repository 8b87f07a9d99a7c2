/*
 * Stores LayerSlot as a plain integer: TOP, MIDDLE and BOTTOM are written as 0, 1 and 2 and read
 * back the same way.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.LayerSlot
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LayerSlotSerializer : KSerializer<LayerSlot> {

    /**
     * Reusing Int's descriptor makes the slot appear as a number rather than an enum name.
     */
    override val descriptor: SerialDescriptor = Int.serializer().descriptor

    override fun deserialize(decoder: Decoder): LayerSlot {
        val surrogateSerializer = Int.serializer()
        // Any integer outside 0..2, such as 3 or -1, throws IllegalArgumentException instead of
        // falling back to a default slot.
        return when (val surrogate = surrogateSerializer.deserialize(decoder)) {
            0 -> LayerSlot.TOP
            1 -> LayerSlot.MIDDLE
            2 -> LayerSlot.BOTTOM
            else -> throw IllegalArgumentException("$surrogate is not a valid layer slot")
        }
    }

    override fun serialize(encoder: Encoder, value: LayerSlot) {
        val surrogateSerializer = Int.serializer()
        // Keep these numbers matched to deserialize, or a slot that is written will not read back
        // as the same slot.
        val surrogateValue = when (value) {
            LayerSlot.TOP -> 0
            LayerSlot.MIDDLE -> 1
            LayerSlot.BOTTOM -> 2
        }
        surrogateSerializer.serialize(encoder, surrogateValue)
    }
}
