/*
 * Maps ShapeType to and from its enum ordinal, written as an unsigned integer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.overlay.ShapeType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads ShapeType from an unsigned integer: 0 is POLYGON, 1 LINE, 2 CIRCLE, 3 IMAGE, 4 TEXT.
 */
internal object ShapeTypeSerializer : KSerializer<ShapeType> {
    override val descriptor: SerialDescriptor = UInt.serializer().descriptor

    /**
     * Any index past the last entry makes getOrNull return null, which is turned into an
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): ShapeType =
        ShapeType.entries.getOrNull(UInt.serializer().deserialize(decoder).toInt())
            ?: throw IllegalArgumentException("Not a valid ShapeType")

    /**
     * Writes the ordinal, so adding or reordering entries changes the encoding.
     */
    override fun serialize(encoder: Encoder, value: ShapeType) =
        UInt.serializer().serialize(encoder, value.ordinal.toUInt())
}
