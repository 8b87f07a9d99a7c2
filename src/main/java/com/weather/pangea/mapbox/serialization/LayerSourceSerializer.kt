/*
 * Chooses how to read a layer's source from the shape of the JSON: a string goes to
 * SourceReferenceSerializer, and anything else is decoded as a full SourceDto.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Supports deserializing [SourceDto]s both inline and as strings.
 */
internal class LayerSourceSerializer : JsonContentPolymorphicSerializer<SourceDto>(SourceDto::class) {

    /**
     * Numbers and booleans are primitives but not strings, so they go to SourceDto.serializer().
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SourceDto> = when {
        element is JsonPrimitive && element.isString -> SourceReferenceSerializer
        else -> SourceDto.serializer()
    }
}
