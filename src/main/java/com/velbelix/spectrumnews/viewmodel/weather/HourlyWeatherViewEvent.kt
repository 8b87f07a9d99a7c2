/*
 * Inputs for the hourly detail: step back, step forward, or jump to the swiped page.
 */
package com.velbelix.spectrumnews.viewmodel.weather

sealed class HourlyWeatherViewEvent {
    object OnPreviousHourlyDetailClicked: HourlyWeatherViewEvent()
    object OnNextHourlyDetailClicked: HourlyWeatherViewEvent()
    data class OnSwipedToPage(val pageIndex: Int): HourlyWeatherViewEvent()
}
