/*
 * Passes the current observation's long weather phrase through unchanged as the display text for
 * CurrentWeather.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object CurrentDescriptionFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather) = weather.observation.wxPhraseLong
}
