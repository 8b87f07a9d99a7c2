/*
 * Defines three constants that tell apart the kinds of weather map option.
 */
package com.velbelix.spectrumnews.viewmodel

enum class WeatherMapOptionType {
    GEO_OVERLAY,
    LAYER,
    MAP_TYPE
}
