/*
 * Immutable alerts state: flags default to false, and the alert list starts empty.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.data.Alert

data class WeatherAlertsViewState(val isInitialized: Boolean = false,
                                  val isLoading: Boolean = false,
                                  val alerts: List<Alert> = listOf()) {
}
