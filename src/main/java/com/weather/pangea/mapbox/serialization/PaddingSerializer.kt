/*
 * Builds a Padding by first decoding any JSON value as a JsonElement and then reading its four
 * sides. An object gives sides by key, an array by position in top, right, bottom, left order.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Padding
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

/**
 * Deserializes padding from a JSON object or array.
 */
object PaddingSerializer : KSerializer<Padding> {

    private val contentSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder) =
        toPadding(contentSerializer.deserialize(decoder))

    /**
     * JsonElement is sealed, so these three branches cover every input; JSON null is a
     * JsonPrimitive and also throws.
     */
    private fun toPadding(element: JsonElement) =
        when (element) {
            is JsonObject -> Padding(
                top = element.getPaddingDouble("top"),
                right = element.getPaddingDouble("right"),
                bottom = element.getPaddingDouble("bottom"),
                left = element.getPaddingDouble("left")
            )
            is JsonArray -> Padding(
                top = element.getPaddingDouble(0),
                right = element.getPaddingDouble(1),
                bottom = element.getPaddingDouble(2),
                left = element.getPaddingDouble(3)
            )
            is JsonPrimitive -> throw IllegalArgumentException("Not a valid Padding")
        }

    /**
     * A missing key gives 0.0, so {"top": 4} yields top 4 and zero elsewhere; a nested object or
     * non-numeric string throws.
     */
    private fun JsonObject.getPaddingDouble(key: String) = get(key)?.jsonPrimitive?.double ?: 0.0

    /**
     * Missing positions default to 0.0, so [1, 2] gives bottom and left 0, and entries past index
     * 3 are ignored.
     */
    private fun JsonArray.getPaddingDouble(index: Int) = getOrNull(index)?.jsonPrimitive?.double ?: 0.0

    override fun serialize(encoder: Encoder, value: Padding) {}
}
