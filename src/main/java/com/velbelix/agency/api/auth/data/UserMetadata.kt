package com.velbelix.agency.api.auth.data

/**
 * Blank household or upstream IDs are skipped, but userId is returned even when blank.
 */
data class UserMetadata(
    val zipCode: String = "",
    val householdId: String? = null,
    val upstreamId: String? = null,
    val userId: String? = null,
    val isAtHome: Boolean = false
) {
    /**
     * Household ID, falling back to the upstream ID and then the user ID
     */
    fun getHouseholdIdWithFallbacks(): String? = householdId?.takeIf { it.isNotBlank() }
        ?: upstreamId?.takeIf { it.isNotBlank() }
        ?: userId
}
