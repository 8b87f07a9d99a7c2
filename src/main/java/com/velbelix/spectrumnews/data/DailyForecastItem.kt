/*
 * Holds one day's forecast values as display-ready strings, plus a flag marking today.
 */
package com.velbelix.spectrumnews.data

data class DailyForecastItem(
  val day: String?,
  val lowTemperature: String,
  val highTemperature: String,
  val chanceOfPrecip: String,
  val sunrise: String?,
  val sunset: String?,
  val weatherIcon: String,
  val isToday: Boolean
)
