/*
 * Builds a name from the observation's icon code by adding the "ic_" prefix, so code 26 yields
 * "ic_26".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object CurrentWeatherIconCodeFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather): String {
        return "ic_${weather.observation.iconCode}"
    }
}
