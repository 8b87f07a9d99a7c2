/*
 * Immutable closures state: flags default to false, and the closing list starts empty.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.data.Closing

data class WeatherClosuresViewState(val isInitialized: Boolean = false,
                                  val isLoading: Boolean = false,
                                  val closures: List<Closing> = listOf()) {
}
