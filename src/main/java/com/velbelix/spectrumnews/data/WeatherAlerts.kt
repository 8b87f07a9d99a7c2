/*
 * Holds a list of Alert items, which is empty when none is given.
 */
package com.velbelix.spectrumnews.data

data class WeatherAlerts(val alerts: List<Alert> = emptyList())
