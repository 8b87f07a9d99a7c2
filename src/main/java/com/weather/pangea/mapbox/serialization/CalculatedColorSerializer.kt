/*
 * Reads and writes a color that is either a literal or a palette, choosing the form by the shape
 * of the JSON.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.Palette
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * A [CalculatedColor]: a literal as its color's hexadecimal text, a palette as its object.
 */
internal object CalculatedColorSerializer : KSerializer<CalculatedColor> {
    /**
     * The JSON-element descriptor is used because the value can be either a string or an object.
     */
    override val descriptor: SerialDescriptor
        get() = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CalculatedColor) = when (value) {
        is ColorLiteral -> ColorSerializer.serialize(encoder, value.color)
        is Palette -> PaletteSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): CalculatedColor {
        // Reading requires a JSON decoder; with any other decoder, this cast throws.
        val json = decoder as JsonDecoder
        val element = json.decodeJsonElement()
        // A primitive such as "#FF0000" is read as a literal color, and anything else is read as a
        // palette object.
        return if (element is JsonPrimitive) {
            ColorLiteral(json.json.decodeFromJsonElement(ColorSerializer, element))
        } else {
            json.json.decodeFromJsonElement(PaletteSerializer, element)
        }
    }
}
