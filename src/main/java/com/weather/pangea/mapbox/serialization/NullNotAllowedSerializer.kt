package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [NullForUndefined] as its value. A field left out stays undefined through its default;
 * an explicit null is not allowed, so it fails like any null given to [valueSerializer].
 */
internal class NullNotAllowedSerializer(
    private val valueSerializer: KSerializer<Any?>
) : KSerializer<NullForUndefined<Any?>> {
    override val descriptor: SerialDescriptor
        get() = valueSerializer.descriptor

    /**
     * An undefined value is only written when defaults are encoded, and then as null.
     */
    override fun serialize(encoder: Encoder, value: NullForUndefined<Any?>) {
        val defined = value.value
        if (defined == null) {
            encoder.encodeNull()
        } else {
            valueSerializer.serialize(encoder, defined)
        }
    }

    override fun deserialize(decoder: Decoder): NullForUndefined<Any?> =
        NullForUndefined(valueSerializer.deserialize(decoder))
}
