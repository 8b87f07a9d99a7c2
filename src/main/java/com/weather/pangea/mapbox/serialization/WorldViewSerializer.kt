/*
 * Converts WorldView values to and from short string codes. The built-in String serializer does
 * the actual string reading and writing, and its descriptor is reused. Decoding maps each accepted
 * code to a constant, and encoding maps each constant back to that same code, so every value
 * round-trips unchanged.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.WorldView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object WorldViewSerializer : KSerializer<WorldView> {
    private val contentSerializer: KSerializer<String> = String.serializer()
    
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor
    
    override fun deserialize(decoder: Decoder): WorldView {
        val content = contentSerializer.deserialize(decoder)
        // Codes must match exactly, including case, so input such as "us" throws
        // IllegalArgumentException.
        return when (content) {
            "ALL" -> WorldView.ALL
            "US" -> WorldView.UNITED_STATES
            "JP" -> WorldView.JAPAN
            "IN" -> WorldView.INDIA
            "CN" -> WorldView.CHINA
            else -> throw IllegalArgumentException("$content not a valid WorldView")
        }
    }
    
    override fun serialize(encoder: Encoder, value: WorldView) {
        val content = when (value) {
            WorldView.ALL -> "ALL"
            WorldView.UNITED_STATES -> "US"
            WorldView.CHINA -> "CN"
            WorldView.JAPAN -> "JP"
            WorldView.INDIA -> "IN"
        }
        contentSerializer.serialize(encoder, content)
    }
}
