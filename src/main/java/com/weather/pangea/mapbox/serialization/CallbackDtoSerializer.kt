package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * A serializer that differentiates between code callbacks and references to callbacks.
 *
 * When deserializing, [CodeCallbackDto] is returned for any code callback that can't be represented
 * by any other DTO.
 */
object CallbackDtoSerializer : KSerializer<CallbackDto> {
    /**
     * Decodes any JSON into a tree so that deserialize can inspect its shape before choosing a
     * subtype.
     */
    private val contentSerializer: KSerializer<JsonElement> = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    /**
     * An object must carry a string reference property or decoding throws. Any primitive, whatever
     * its value, means a code callback.
     */
    override fun deserialize(decoder: Decoder): CallbackDto {
        val element = contentSerializer.deserialize(decoder)

        return when (element) {
            is JsonObject ->
                element["reference"]
                    ?.jsonPrimitive
                    ?.takeIf { it.isString }
                    ?.content
                    ?.let { CallbackReferenceDto(it) }
                    ?: throw IllegalArgumentException("Callback reference missing reference property")

            is JsonPrimitive -> CodeCallbackDto

            is JsonArray -> throw IllegalArgumentException("Callbacks cannot be arrays")
        }
    }

    /**
     * References encode as objects, and a code callback encodes as a primitive placeholder.
     */
    override fun serialize(encoder: Encoder, value: CallbackDto) {
        when (value) {
            is CodeCallbackDto -> encoder.encodeBoolean(true) // Code callbacks encode as a primitive
            is CallbackReferenceDto -> CallbackReferenceDto.serializer().serialize(encoder, value)
        }
    }
}
