package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DayWeatherViewModel(
    name: String,
    hours: List<HourlyWeatherViewModel>,
    type: WeatherDayHeadersType
) : ViewModel() {
    val name: LiveData<String> = MutableLiveData(name)
    val hours: LiveData<List<HourlyWeatherViewModel>> = MutableLiveData(hours)
    val type: LiveData<WeatherDayHeadersType> = MutableLiveData(type)
}
