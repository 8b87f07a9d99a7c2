/*
 * Holds the hourly items, the selected index and the location name. The getters read the selected
 * item and its neighbours, each null when its index falls outside the list.
 */
package com.velbelix.spectrumnews.viewmodel.weather

private const val EMPTY = "--"
private const val DEGREE = "\u00b0"
private const val MI = "mi"
private const val MPH = "mph"
private const val PERCENTAGE = "%"
private const val INCHES = "\u201D"

data class HourlyWeatherViewState(
    val hourlyWeatherItems: List<HourlyWeatherItem> = emptyList(),
    val selectedIndex: Int,
    val weatherLocationName: String
) {
    val currentItem: HourlyWeatherItem?
        get() {
            return hourlyWeatherItems.getOrNull(selectedIndex)
        }

    val nextItem: HourlyWeatherItem?
        get() {
            return hourlyWeatherItems.getOrNull(selectedIndex + 1)
        }

    val previousItem: HourlyWeatherItem?
        get() {
            return hourlyWeatherItems.getOrNull(selectedIndex - 1)
        }
}
