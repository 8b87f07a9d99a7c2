package com.velbelix.spectrumnews.data

/**
 * The header colours between two times of day (HH:mm).
 */
data class TimeGradient(
    val timeStart: String,
    val timeEnd: String,
    val colorStart: String,
    val colorEnd: String
)
