/*
 * On each current-weather change, passes the new value and the view model's latest daily weather
 * to the shared WeatherDataLambda, which posts them as a pair.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.Observer

import com.velbelix.spectrumnews.data.CurrentWeather

internal class WeatherDataCurrentObserver<T>(private val update: WeatherDataLambda, private val viewModel: WeatherViewModel): Observer<CurrentWeather?> {
    override fun onChanged(weather: CurrentWeather?) {
        update(weather, viewModel.dailyWeather.value)
    }
}
