/*
 * Wraps the standard Int serializer so the value must be above zero. All three members forward to
 * that one delegate.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom [KSerializer] to enforce positivity (>0) of [Int].
 */
object PositiveIntSerializer : KSerializer<Int> {

    /**
     * For example, -3 fails with the message "-3 must be greater than 0". The value 0 is rejected
     * too.
     */
    private val delegate: KSerializer<Int> =
        Int.serializer().verify { require(it > 0) { "$it must be greater than 0" } }

    override fun deserialize(decoder: Decoder): Int = delegate.deserialize(decoder)
    /**
     * The descriptor is the Int one, so the wire format matches a plain Int.
     */
    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: Int): Unit = delegate.serialize(encoder, value)
}
