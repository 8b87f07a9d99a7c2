/*
 * Groups one day's hourly models under a name and a header type.
 */
package com.velbelix.spectrumnews.viewmodel.weather

data class DayWeatherUiModel(
    val name: String,
    val hours: List<HourlyWeatherUiModel>,
    val type: WeatherDayHeadersType
)
