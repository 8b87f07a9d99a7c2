/*
 * Chooses which concrete DataTimeDto deserializer to use by looking at the keys of the JSON object
 * before decoding it.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object DataTimeDtoSerializer : JsonContentPolymorphicSerializer<DataTimeDto>(DataTimeDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DataTimeDto> {
        // Throws if the element is not a JSON object.
        val jsonObject = element.jsonObject
        // An object that has both keys is decoded as an instant, because "instant" is checked
        // first. An object with neither key is rejected.
        return when {
            jsonObject.containsKey("instant") -> DataTimeInstantDto.serializer()
            jsonObject.containsKey("range") -> DataTimeRangeDto.serializer()
            else -> throw IllegalArgumentException("Unknown data time format")
        }
    }
}
