/*
 * Decodes a JSON attribute of raw value and state, skipping unknown keys.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@JsonIgnoreUnknownKeys
data class AttributeValue(
    @SerialName("value")
    private val rawValue: JsonElement,
    val state: String
) {
    /**
     * Read lazily; a non-primitive value throws on first access, not while decoding.
     */
    val value: String by lazy { rawValue.jsonPrimitive.content }
}
