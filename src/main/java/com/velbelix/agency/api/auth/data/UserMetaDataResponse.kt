/*
 * Serializable user metadata response with issuer, type, notBefore/notAfter and named attribute
 * values; unknown JSON keys are skipped when decoding.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

@Serializable
@JsonIgnoreUnknownKeys
data class UserMetaDataResponse(
    val notBefore: Long,
    val notAfter: Long,
    val issuer: String,
    val type: String,
    val attributes: Map<String, AttributeValue>
)
