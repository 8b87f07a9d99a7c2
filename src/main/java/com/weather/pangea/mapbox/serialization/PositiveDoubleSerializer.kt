/*
 * Wraps the standard Double serializer so the value passes a greater-than-zero check. Descriptor,
 * decoding and encoding all go through that one wrapped delegate.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom [KSerializer] to enforce positivity of [Double].
 */
internal object PositiveDoubleSerializer : KSerializer<Double> {

    /**
     * Rejects 0.0 and negatives. It also rejects NaN, because NaN > 0.0 is false.
     */
    private val delegate: KSerializer<Double> =
        Double.serializer().verify { require(it > 0.0) { "$it must be greater than 0" } }

    override fun deserialize(decoder: Decoder): Double = delegate.deserialize(decoder)
    /**
     * Reusing the Double descriptor keeps the encoded form the same as a plain Double.
     */
    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: Double): Unit = delegate.serialize(encoder, value)
}
