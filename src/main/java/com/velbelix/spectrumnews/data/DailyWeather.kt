package com.velbelix.spectrumnews.data

/**
 * The day-by-day forecast.
 */
data class DailyWeather(
    val days: List<DayWeather>
)
