/*
 * Writes a Surface as the unsigned form of its ordinal and reads it back by indexing
 * Surface.entries.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.Surface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads Surface from an unsigned integer: 0 is MAP, 1 VIEWPORT.
 */
internal object SurfaceSerializer : KSerializer<Surface> {
    override val descriptor: SerialDescriptor = UInt.serializer().descriptor

    /**
     * A decoded number past the last entry makes getOrNull return null, so the read throws; a
     * number above Int.MAX_VALUE turns negative in toInt and fails the same way.
     */
    override fun deserialize(decoder: Decoder): Surface =
        Surface.entries.getOrNull(UInt.serializer().deserialize(decoder).toInt())
            ?: throw IllegalArgumentException("Not a valid Surface")

    override fun serialize(encoder: Encoder, value: Surface) =
        UInt.serializer().serialize(encoder, value.ordinal.toUInt())
}
