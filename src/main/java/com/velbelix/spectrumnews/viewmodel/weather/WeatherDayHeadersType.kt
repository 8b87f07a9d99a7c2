/*
 * Heading a forecast day falls under: today, tomorrow, or later.
 */
package com.velbelix.spectrumnews.viewmodel.weather

enum class WeatherDayHeadersType {
    TODAY,
    TOMORROW,
    SUBSEQUENT_DAY
}
