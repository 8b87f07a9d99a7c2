package com.velbelix.spectrumnews.data

/**
 * App-wide links from the remote config.
 */
data class AppSettings(
    val androidShareAppLink: String
)
