package com.velbelix.spectrumnews.data

/**
 * The weather header's background colours: by time of day, by weather code, and around sunrise
 * and sunset.
 */
data class HeaderGradient(
    val timeOfDay: List<TimeGradient>,
    val weather: List<WeatherGradient>,
    val sunrise: TwilightGradient,
    val sunset: TwilightGradient
)
