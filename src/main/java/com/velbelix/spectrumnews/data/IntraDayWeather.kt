/*
 * Wraps a list of forecasts; the var lets callers replace it whole.
 */
package com.velbelix.spectrumnews.data

data class IntraDayWeather(
    var forecasts: List<Forecast>
)
