package com.velbelix.spectrumnews.data

/**
 * One period of the intraday forecast.
 */
data class Forecast(
    val dow: String,
    val daypart: String,
    val phrase: String,
    val fcst: String,
    val pop: Int
)
