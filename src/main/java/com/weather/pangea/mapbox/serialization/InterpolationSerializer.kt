/*
 * Maps Interpolation to and from its enum ordinal, written as an unsigned integer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Interpolation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads Interpolation from an unsigned integer: 0 is NEAREST_NEIGHBOR, 1 LINEAR.
 */
internal object InterpolationSerializer : KSerializer<Interpolation> {
    override val descriptor: SerialDescriptor = UInt.serializer().descriptor

    /**
     * The decoded number indexes Interpolation.entries. Any index past the last entry makes
     * getOrNull return null, which becomes an IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): Interpolation =
        Interpolation.entries.getOrNull(UInt.serializer().deserialize(decoder).toInt())
            ?: throw IllegalArgumentException("Not a valid Interpolation")

    /**
     * Writes the ordinal, so reordering the enum changes the numbers written.
     */
    override fun serialize(encoder: Encoder, value: Interpolation) =
        UInt.serializer().serialize(encoder, value.ordinal.toUInt())
}
