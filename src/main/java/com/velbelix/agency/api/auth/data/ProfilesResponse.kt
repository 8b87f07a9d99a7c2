/*
 * Serializable authentication profile result that carries user metadata keyed by string,
 * defaulting to an empty map.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfilesResponse(
    val isAuthenticated: Boolean,
    val userMetaData: Map<String, UserMetaDataResponse> = emptyMap(),
) {
    fun hasUserMetaData(): Boolean = userMetaData.isNotEmpty()
    /**
     * Takes mvpd from the first metadata entry, or an empty string when no entry, attribute or
     * value exists.
     */
    val mvpd = userMetaData.values.firstOrNull()?.attributes?.get("mvpd")?.value ?: ""
}
