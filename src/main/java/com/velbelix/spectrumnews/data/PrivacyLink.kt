package com.velbelix.spectrumnews.data

/**
 * The privacy policies linked from onboarding.
 */
data class PrivacyLink(
    val policies: List<Policy>
)
