/*
 * On each daily-weather change, passes the view model's latest current weather and the new daily
 * value to WeatherDataLambda, which posts them as a pair.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.Observer

import com.velbelix.spectrumnews.data.DailyWeather

internal class WeatherDataDailyObserver<T>(private val update: WeatherDataLambda, private val viewModel: WeatherViewModel): Observer<DailyWeather?> {
    override fun onChanged(weather: DailyWeather?) {
        update(viewModel.currentWeather.value, weather)
    }
}
