/*
 * Chooses how a CalculatedDoubleRangeSurrogate is decoded from the shape of its JSON element,
 * before any of its fields are read.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Provides the content-based deserialization strategy selection of the [CalculatedDoubleRangeSurrogate] class.
 */
internal class CalculatedDoubleRangeSurrogateSerializer :
    JsonContentPolymorphicSerializer<CalculatedDoubleRangeSurrogate>(CalculatedDoubleRangeSurrogate::class) {
    /**
     * An array such as [0, 10] goes to the literal surrogate, and any object goes to the resolver
     * surrogate. A bare number or string has no range form and fails with
     * IllegalArgumentException.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CalculatedDoubleRangeSurrogate> =
        when (element) {
            is JsonArray -> DoubleRangeLiteralSurrogate.serializer()
            is JsonObject -> DoubleRangeResolverSurrogate.serializer()
            is JsonPrimitive -> throw IllegalArgumentException("Content is not a DoubleRange or DoubleRangeResolver")
        }
}
