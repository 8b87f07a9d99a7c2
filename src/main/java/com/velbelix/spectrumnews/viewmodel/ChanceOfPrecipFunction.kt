/*
 * Formats the first intraday forecast's pop value with a percent sign, so 40 becomes "40%".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.IntraDayWeather

internal object ChanceOfPrecipFunction : Function<IntraDayWeather, String> {
    override fun apply(weather: IntraDayWeather): String {
        // Needs at least one forecast, because index 0 on an empty list throws.
        return "${weather.forecasts[0].pop}$PERCENT"
    }
}
