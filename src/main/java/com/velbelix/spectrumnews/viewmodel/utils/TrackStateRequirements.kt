package com.velbelix.spectrumnews.viewmodel.utils

/**
 * Data structure to store the 'required' analytics fields.
 */
data class TrackStateRequirements(
    val section: AnalyticsConstants.AnalyticsAppSection,
    val pageID: String,
    val pageType: String,
    val regionTag: String?,
    val customData: Map<String, String> = emptyMap(),
    val eventName: String? = null,
    val flow: String? = null
)
