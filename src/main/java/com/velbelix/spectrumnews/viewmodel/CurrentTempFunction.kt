/*
 * Formats the observed temperature with the shared degree sign, so 72 becomes "72°".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object CurrentTempFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = "${weather.observation.temperature}$DEGREE"
}
