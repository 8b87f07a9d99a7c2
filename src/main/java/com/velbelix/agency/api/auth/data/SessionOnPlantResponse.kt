/*
 * Serializable session result: an authentication flag plus an optional error, null when absent.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class SessionOnPlantResponse (
    val error: String? = null,
    val isAuthenticated: Boolean
)
