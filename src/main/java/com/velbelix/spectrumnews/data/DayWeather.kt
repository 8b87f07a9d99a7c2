/*
 * Immutable holder for one day's forecast, carrying each sun and moon time twice: as local text
 * and as an integer UTC value.
 */
package com.velbelix.spectrumnews.data

/**
 * Sun, moon and temperature fields are nullable, so readers must handle their absence.
 */
data class DayWeather(
    val dayOfWeek: String,
    val expirationTimeUtc: Int,
    val moonPhase: String,
    val moonPhaseCode: String,
    val moonPhaseDay: Int,
    val moonriseTimeLocal: String?,
    val moonriseTimeUtc: Int?,
    val moonsetTimeLocal: String?,
    val moonsetTimeUtc: Int?,
    val narrative: String,
    val qpf: Float,
    val qpfSnow: Float,
    val sunriseTimeLocal: String?,
    val sunriseTimeUtc: Int?,
    val sunsetTimeLocal: String?,
    val sunsetTimeUtc: Int?,
    val temperatureMax: Int?,
    val temperatureMin: Int?,
    val validTimeUtc: Int,
    val validTimeLocal: String,
    val dayPart: List<DayPart>
)
