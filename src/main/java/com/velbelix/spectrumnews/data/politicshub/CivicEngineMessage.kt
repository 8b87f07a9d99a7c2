package com.velbelix.spectrumnews.data.politicshub

/**
 * Common block of messaging data
 */
data class CivicEngineMessage(
    val ctaText: String = "",
    val ctaDestination: String = "",
    val messageText: String = "",
    val title: String = ""
)
