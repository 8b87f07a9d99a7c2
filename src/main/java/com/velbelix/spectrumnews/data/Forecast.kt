package com.velbelix.spectrumnews.data

/**
 * One period of the intraday forecast.
 */
data class Forecast(
    val dow: String,
    val dayPartName: String,
    val phrase32char: String,
    val forecastValidLocal: String,
    val pop: Int
)
