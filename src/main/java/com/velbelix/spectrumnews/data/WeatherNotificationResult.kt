package com.velbelix.spectrumnews.data

/**
 * The weather notification server's error answer.
 */
data class WeatherNotificationResult(
    val code: Int?,
    val message: String?
)
