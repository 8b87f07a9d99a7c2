/*
 * Daily forecast screen state; the defaults mean an empty list with position 0 selected.
 */
package com.velbelix.spectrumnews.viewmodel.weather

data class DailyWeatherViewState(
    val dailyForecastItems: List<DailyForecastItem> = emptyList(),
    val geocodedLocation: String = "",
    val isFocusableOnCurrentItem: Boolean = false,
    val isGps: Boolean = false,
    val isTemporaryWeatherLocation: Boolean = false,
    val selectedPosition: Int = 0
) {
    /**
     * True only for GPS locations that are not temporary.
     */
    val showLocationArrow: Boolean
        get() = !isTemporaryWeatherLocation && isGps
}
