/*
 * Serializes a DoubleRange pitch range by handing all work to NumberRangeSerializer, wrapped by
 * verify with checks that reject an empty range and bound both ends between 0.0 and 85.0.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PitchRangeSerializer : KSerializer<DoubleRange> {

    private val delegate: KSerializer<DoubleRange> = NumberRangeSerializer.verify {
        require(!it.isEmpty()) { "PitchRange must not be empty" }
        // Start and end are checked separately against the same bounds; for example 10.0..90.0
        // passes the empty check and the start check but fails the end check.
        requireInRange(it.first, "PitchRange start", 0.0, 85.0)
        requireInRange(it.last, "PitchRange end", 0.0, 85.0)
    }

    override fun deserialize(decoder: Decoder): DoubleRange = delegate.deserialize(decoder)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: DoubleRange) = delegate.serialize(encoder, value)
}
