/*
 * Serializes CalculatedDouble as one of three JSON forms and decodes it by letting
 * CalculatedDoubleSurrogateSerializer pick a surrogate from the JSON shape, then converting that
 * surrogate back. A DoubleLiteral becomes a bare number, a LinearFunction an object of slope and
 * offset, and a DoubleStepList an object holding steps, so each form decodes back to the same
 * subtype.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [CalculatedDouble] by serializing the appropriate subclass.
 */
object CalculatedDoubleSerializer : KSerializer<CalculatedDouble> {
    private val surrogateSerializer = CalculatedDoubleSurrogateSerializer()

    /**
     * Borrowed from the surrogate serializer, whose content-based decoding this serializer relies
     * on.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): CalculatedDouble {
        return surrogateSerializer.deserialize(decoder).toCalculatedDouble()
    }

    override fun serialize(encoder: Encoder, value: CalculatedDouble) {
        when (value) {
            is DoubleStepList -> surrogateSerializer.serialize(encoder, toSurrogate(value))
            is DoubleLiteral -> Double.serializer().serialize(encoder, value.value)
            is LinearFunction -> {
                val surrogate = LinearFunctionSurrogate(value.slope, value.offset)
                LinearFunctionSurrogate.serializer().serialize(encoder, surrogate)
            }
        }
    }
}
