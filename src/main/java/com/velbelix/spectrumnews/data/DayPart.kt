package com.velbelix.spectrumnews.data

/**
 * The day and night halves of a daily forecast; each list holds the day entry, then the night entry.
 */
data class DayPart(
    val dayOrNight: List<String?>?,
    val iconCode: List<Int?>,
    val precipChance: List<Int?>,
    val narrative: List<String?>
)
