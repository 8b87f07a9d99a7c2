/*
 * Maps a possibly null WeatherAlerts to its alert list, returning an empty list when the input or
 * its alerts are null or empty.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.data.WeatherAlerts

internal object AlertsFunction : Function<WeatherAlerts, List<Alert>> {
    override fun apply(alerts: WeatherAlerts?): List<Alert> {
        return if (alerts == null || alerts.alerts.isNullOrEmpty()) {
            listOf()
        } else {
            alerts.alerts
        }
    }
}
