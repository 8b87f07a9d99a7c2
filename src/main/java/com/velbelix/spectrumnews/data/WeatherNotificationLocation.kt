package com.velbelix.spectrumnews.data

/**
 * A location a weather push setting covers.
 */
data class WeatherNotificationLocation(
    val id: String,
    val lat: Float,
    val lng: Float,
    val name: String?
)
