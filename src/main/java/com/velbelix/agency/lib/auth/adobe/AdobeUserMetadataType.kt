package com.velbelix.agency.lib.auth.adobe

import com.adobe.adobepass.accessenabler.models.MetadataKey

/**
 * The user metadata fields asked of the sign-in provider, by their provider-side names.
 */
enum class AdobeUserMetadataType(val key: String) {
    USER_ID("userID"),
    HBA_STATUS("hba_status"),
    HOUSEHOLD_ID("householdID"),
    UPSTREAM_ID("upstreamUserID"),
    ZIP("zip");

    fun toMetadataKey(): MetadataKey = MetadataKey(USER_METADATA_KEY, key)

    companion object {
        /** The metadata key for user metadata. */
        const val USER_METADATA_KEY = 3

        fun fromMetadataKey(metadataKey: MetadataKey): AdobeUserMetadataType? =
            entries.firstOrNull { it.key == metadataKey.name }
    }
}
