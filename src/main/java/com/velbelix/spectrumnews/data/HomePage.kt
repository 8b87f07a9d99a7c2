package com.velbelix.spectrumnews.data

/**
 * A page of the news feed: its display data blocks, and the topic path to follow it by, if any.
 */
data class HomePage(
    val path: String?,
    val followableTopicPath: String?,
    val displayData: List<DisplayData>
)
