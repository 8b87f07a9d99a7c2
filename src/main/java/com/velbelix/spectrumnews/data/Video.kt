package com.velbelix.spectrumnews.data

/**
 * A video of a playlist or an inline video block.
 */
data class Video(
    val videoPid: String,
    val authentication: String,
    val duration: Int
)
