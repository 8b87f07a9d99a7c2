/*
 * Joins the cardinal wind direction and the speed with the mph suffix, so NW and 12 give "NW 12
 * mph".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object WindSpeedFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = "${weather.observation.windDirectionCardinal} ${weather.observation.windSpeed}$MPH"
}
