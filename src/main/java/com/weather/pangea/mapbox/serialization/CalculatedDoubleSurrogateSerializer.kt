/*
 * Picks the CalculatedDoubleSurrogate subtype to decode from the JSON element's shape and, for
 * objects, from whether a "steps" key is present.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Provides the content-based deserialization strategy selection of the [CalculatedDoubleSurrogate] class.
 */
internal class CalculatedDoubleSurrogateSerializer :
    JsonContentPolymorphicSerializer<CalculatedDoubleSurrogate>(CalculatedDoubleSurrogate::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalculatedDoubleSurrogate> {
        // For example, 5 decodes as a literal, {"steps": [...]} as a step list, and {"slope": 2}
        // as a linear function whose offset defaults to 0.0. Any object without "steps" is read as
        // a linear function, and arrays fail.
        return when (element) {
            is JsonObject -> if (element.containsKey("steps")) {
                DoubleStepListSurrogate.serializer()
            } else {
                LinearFunctionSurrogate.serializer()
            }
            is JsonPrimitive -> DoubleLiteralSurrogate.serializer()
            is JsonArray -> throw IllegalArgumentException("Content is not a number, NumberStepList, or LinearFunction")
        }
    }
}
