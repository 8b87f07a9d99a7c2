/*
 * Serializes a single pitch Double through the built-in Double serializer, wrapped by verify with
 * a check that keeps the value between 0.0 and 85.0, the same bounds PitchRangeSerializer applies
 * to each end of a range.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PitchSerializer : KSerializer<Double> {

    private val delegate: KSerializer<Double> = Double.serializer().verify { d ->
        requireInRange(d, "Pitch", 0.0, 85.0)
    }

    override fun deserialize(decoder: Decoder): Double = delegate.deserialize(decoder)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Double) = delegate.serialize(encoder, value)
}
