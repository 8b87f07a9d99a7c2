/*
 * Decides whether the intraday forecast is shown: the result is true only when a second forecast
 * exists and both its phrase32char and dayPartName are non-empty.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.IntraDayWeather

internal object IntradayForecastVisibilityFunction : Function<IntraDayWeather, Boolean> {
  override fun apply(weather: IntraDayWeather): Boolean {
    val forecastString = if (weather.forecasts.size > 1) {
      weather.forecasts[1].phrase32char
    } else {
      null
    }
    val dayparName = if (weather.forecasts.size > 1) {
      weather.forecasts[1].dayPartName
    } else {
      null
    }
    // With one forecast or none, both values are null, so this yields false.
    return !forecastString.isNullOrEmpty() && !dayparName.isNullOrEmpty()
  }
}
