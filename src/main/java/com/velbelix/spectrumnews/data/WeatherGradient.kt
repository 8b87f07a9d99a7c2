/*
 * Pairs start and end color strings and a description with a list of codes.
 */
package com.velbelix.spectrumnews.data

data class WeatherGradient(
    val colorStart: String,
    val colorEnd: String,
    val description: String,
    val codes: List<String>
)
