/*
 * Holds one weather reading as an immutable value. The icon code, temperature and long phrase are
 * always present, while every other field may be null and must be checked before use.
 */
package com.velbelix.spectrumnews.data

data class Observation(
    val iconCode: Int,
    val temperature: Int,
    val wxPhraseLong: String,
    val temperatureFeelsLike: Int?,
    val relativeHumidity: Int?,
    val windSpeed: Int?,
    val windDirectionCardinal: String?,
    val sunriseTimeLocal: String?,
    val sunsetTimeLocal: String?,
    val precip24Hour: Double?,
    val uvIndex: Int?,
    val uvDescription: String?,
    val pressureAltimeter: Double?,
    val pressureTendencyTrend: String?,
    val temperatureDewPoint: Int?,
    val visibility: Double?,
    val cloudCoverPhrase: String?,
    val temperatureHeatIndex: Int?
)
