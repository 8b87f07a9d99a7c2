package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Definable
import com.weather.pangea.core.definedOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [Definable] as its value, a defined null as null. An undefined value is left out through
 * the field's default; a field that is read is always defined, null included.
 */
internal class DefinableSerializer(
    valueSerializer: KSerializer<Any?>
) : KSerializer<Definable<Any?>> {
    @Suppress("UNCHECKED_CAST")
    private val nullableSerializer = (valueSerializer as KSerializer<Any>).nullable

    override val descriptor: SerialDescriptor
        get() = nullableSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Definable<Any?>) =
        nullableSerializer.serialize(encoder, value.value)

    override fun deserialize(decoder: Decoder): Definable<Any?> = definedOf(nullableSerializer.deserialize(decoder))
}
