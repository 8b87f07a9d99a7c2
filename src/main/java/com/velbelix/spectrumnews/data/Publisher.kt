package com.velbelix.spectrumnews.data

/**
 * The publisher of an article.
 */
data class Publisher(
    val name: String?
)
