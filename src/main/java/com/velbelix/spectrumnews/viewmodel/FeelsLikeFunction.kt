/*
 * Formats the observation's feels-like temperature with the degree sign, so 68 becomes "68°".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object FeelsLikeFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = "${weather.observation.temperatureFeelsLike}$DEGREE"
}
