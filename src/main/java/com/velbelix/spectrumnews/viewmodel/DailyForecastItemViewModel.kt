package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.DailyForecastItem

class DailyForecastItemViewModel(
    item: DailyForecastItem
) {
    val day: LiveData<String> = MutableLiveData(item.day)
    val low: LiveData<String> = MutableLiveData(item.lowTemperature)
    val high: LiveData<String> = MutableLiveData(item.highTemperature)
    val precipChance: LiveData<String> = MutableLiveData(item.chanceOfPrecip)
    val sunrise: LiveData<String> = MutableLiveData(item.sunrise)
    val sunset: LiveData<String> = MutableLiveData(item.sunset)
    val icon: LiveData<String> = MutableLiveData(item.weatherIcon)
    val isToday: LiveData<Boolean> = MutableLiveData(item.isToday)
}
