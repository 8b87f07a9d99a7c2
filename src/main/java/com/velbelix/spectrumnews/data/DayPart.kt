package com.velbelix.spectrumnews.data

/**
 * The first half (day or night) of a daily forecast.
 */
data class DayPart(
    val dayOrNight: String?,
    val iconCode: Int?,
    val precipChance: Int?
)
