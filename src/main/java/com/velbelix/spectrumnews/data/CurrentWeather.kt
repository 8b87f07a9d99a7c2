package com.velbelix.spectrumnews.data

/**
 * The current conditions at a location.
 */
data class CurrentWeather(
    val observation: Observation
)
