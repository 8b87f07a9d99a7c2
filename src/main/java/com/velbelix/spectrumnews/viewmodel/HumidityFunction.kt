/*
 * Formats the observation's relative humidity with the percent sign, so 55 becomes "55%".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object HumidityFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = "${weather.observation.relativeHumidity}$PERCENT"
}
