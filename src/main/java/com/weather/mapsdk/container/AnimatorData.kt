package com.weather.mapsdk.container

/**
 * The frame times a raster layer animates through, in epoch milliseconds: the forecast
 * [predictedTimes] and the [observedTimes].
 */
data class AnimatorData(
    val predictedTimes: List<Long>,
    val observedTimes: List<Long>,
)
