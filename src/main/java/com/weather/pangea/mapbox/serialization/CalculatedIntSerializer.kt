/*
 * Serializes CalculatedInt by converting to and from CalculatedDouble and reusing
 * CalculatedDoubleSerializer, so integer values share the number and step-list JSON forms.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedInt
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.IntStepList
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [CalculatedInt] by serializing the appropriate subclass.
 */
object CalculatedIntSerializer : KSerializer<CalculatedInt> {
    private val surrogateSerializer = CalculatedDoubleSerializer

    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): CalculatedInt {
        // Decoded numbers are truncated toward zero, so 2.9 becomes 2 and -2.9 becomes -2, in
        // literals and step-list numbers alike. A slope-and-offset object has no integer meaning
        // and is rejected.
        return when (val cd = surrogateSerializer.deserialize(decoder)) {
            is DoubleLiteral -> IntLiteral(cd.value.toInt())
            is DoubleStepList -> toIntStepList(cd)
            is LinearFunction ->
                throw IllegalArgumentException("LinearFunction cannot be used as a CalculatedInt")
        }
    }

    override fun serialize(encoder: Encoder, value: CalculatedInt) {
        // Only IntLiteral and IntStepList have a double form; for example, 3 is written through
        // DoubleLiteral(3.0). Any other CalculatedInt throws IllegalArgumentException.
        val cd: CalculatedDouble = when (value) {
            is IntLiteral -> DoubleLiteral(value.value.toDouble())
            is IntStepList -> toDoubleStepList(value)
            else -> throw IllegalArgumentException("$value has no JSON form")
        }
        surrogateSerializer.serialize(encoder, cd)
    }
}
