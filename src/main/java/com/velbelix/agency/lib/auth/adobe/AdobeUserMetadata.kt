package com.velbelix.agency.lib.auth.adobe

/**
 * One piece of user metadata that the sign-in provider answered.
 */
data class AdobeUserMetadata(
    val metadataType: AdobeUserMetadataType,
    val metadata: String?
)
