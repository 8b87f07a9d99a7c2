package com.velbelix.spectrumnews.viewmodel

/**
 * The location the news sources are offered for: its city and state over the region's image.
 */
data class NewsLocationItem(
    val imageUrl: String? = null,
    val cityState: String = ""
)
