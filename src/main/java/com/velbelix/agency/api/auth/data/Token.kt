/*
 * Serializable data pairing a serialized token string with notBefore and notAfter values.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val notBefore: Long,
    val notAfter: Long,
    val serializedToken: String
)
