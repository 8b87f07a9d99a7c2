package com.velbelix.agency.lib.auth

/**
 * What the provider tells about the signed-in user.
 */
data class UserMetadata(
    val userZip: String = "",
    val householdId: String? = null,
    val networkUserId: String? = null,
    val userId: String? = null,
    val hbaStatus: Boolean = false
) {
    /**
     * Household ID, falling back to the network user ID and then the user ID.
     */
    val householdIdWithFallbacks: String?
        get() = householdId?.takeIf { it.isNotBlank() }
            ?: networkUserId?.takeIf { it.isNotBlank() }
            ?: userId
}
