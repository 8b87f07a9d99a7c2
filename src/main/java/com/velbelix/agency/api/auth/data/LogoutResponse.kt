/*
 * Serializable logout result keyed by string, with an empty map used when the field is absent.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class LogoutResponse(
    val logouts: Map<String, LogoutDetails> = emptyMap()
)
