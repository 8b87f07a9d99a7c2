package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.colorOfHexadecimal
import com.weather.pangea.visual.hexadecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A color as its hexadecimal text: RRGGBB or AARRGGBB (and the short forms), with or without "#".
 */
internal object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeString(value.hexadecimal)

    override fun deserialize(decoder: Decoder): Int = colorOfHexadecimal(decoder.decodeString())
}
