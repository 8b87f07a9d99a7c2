/*
 * Holds one alert's detail; every field may be null, including its text sections.
 */
package com.velbelix.spectrumnews.data

data class AlertDetail(
    val detailKey: String?,
    val eventDescription: String?,
    var effectiveTimeLocal: String?,
    val expireTimeLocal: String?,
    val issueTimeLocal: String?,
    val severity: String?,
    val texts : List<WeatherText>?
)
