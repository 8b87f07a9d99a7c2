package com.velbelix.spectrumnews.data

/**
 * One language's text of a weather alert.
 */
data class WeatherText(
    val languageCode: String?,
    val description: String?,
    val instruction: String?
)
