/*
 * Single-method callback that receives the chosen WeatherMapOption.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.viewmodel.weather.WeatherMapOption

interface WeatherOptionDelegate {
    fun onItemSelected(item: WeatherMapOption)
}
