/*
 * Holds closure alerts, weather alerts and a location-nag flag as one immutable state, with checks
 * for whether each kind of alert is present.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.WeatherAlerts

data class AlertViewState(val closureAlert: List<ClosureAlert> = listOf(), val shouldShowLocationNagView: Boolean = false, val weatherAlert: WeatherAlerts = WeatherAlerts()

){
    val alerts: List<Alert>
        get() = if (weatherAlert.alerts.isEmpty()) {
            listOf()
        } else {
            weatherAlert.alerts
        }

    fun isAlert() = isWeatherAlert(weatherAlert)

    fun isClosure() = isClosureAlert(closureAlert)

    private fun isClosureAlert(closures: List<ClosureAlert>): Boolean {
        return !closures.isEmpty()
    }

    private fun isWeatherAlert(alerts: WeatherAlerts?): Boolean {
        // True for a non-empty list; a null argument also yields true, because the elvis fallback
        // false is negated.
        return !(alerts?.alerts?.isEmpty() ?: false)
    }
}
