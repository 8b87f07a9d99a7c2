/*
 * Formats only the wind speed with the " mph" suffix, so 12 becomes "12 mph".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object WindSpeedAccessibilityFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = "${weather.observation.windSpeed}$MPH"
}
