/*
 * Chooses how to decode a basemap from the shape of its JSON. A bare string goes to the URL
 * basemap serializer, and an object is sent to the standard or classic DTO serializer by its type
 * field.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class BasemapSerializer : JsonContentPolymorphicSerializer<MapboxBasemapDto>(MapboxBasemapDto::class) {
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MapboxBasemapDto> {
    if (element is JsonPrimitive && element.isString) return UrlBasemapSerializer
    if (element !is JsonObject) throw IllegalArgumentException("Unknown type of basemap")

    // A missing type field, or one that is not a primitive, gives null and ends in the exception.
    return when ((element["type"] as? JsonPrimitive)?.content) {
      "MapboxBasemapStandard" -> StandardBasemapDto.serializer()
      "MapboxBasemapClassic" -> ClassicBasemapDto.serializer()
      else -> throw IllegalArgumentException("Unknown type of basemap")
    }
  }
}
