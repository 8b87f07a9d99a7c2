/*
 * Lets a SourceReference appear in JSON as a bare string: encoding writes the reference's id, and
 * decoding wraps whatever string it reads in a new SourceReference without checking it.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [SourceReference] as the plain string of the source id it refers to.
 */
internal object SourceReferenceSerializer : KSerializer<SourceReference> {
    /**
     * Declared as a string primitive, so formats treat the field as plain text rather than as an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.weather.pangea.mapbox.serialization.SourceReference", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SourceReference) = encoder.encodeString(value.id)

    override fun deserialize(decoder: Decoder): SourceReference = SourceReference(decoder.decodeString())
}
