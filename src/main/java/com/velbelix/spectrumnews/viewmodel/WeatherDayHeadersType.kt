/*
 * Distinguishes a day header for today, tomorrow, or any later day.
 */
package com.velbelix.spectrumnews.viewmodel

enum class WeatherDayHeadersType {
    TODAY, TOMORROW, SUBSEQUENT_DAY
}
