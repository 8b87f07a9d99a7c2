/*
 * Returns the phrase_32char of the second intraday forecast, or null when fewer than two forecasts
 * exist, so index 1 is only read when it is in range.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.IntraDayWeather

internal object ForecastPhraseFunction : Function<IntraDayWeather, String?> {
  override fun apply(weather: IntraDayWeather): String? {
    return if (weather.forecasts.size > 1) {
      weather.forecasts[1].phrase_32char
    } else {
      null
    }
  }
}
