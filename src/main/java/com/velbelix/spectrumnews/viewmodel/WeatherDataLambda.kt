/*
 * Packs current and daily weather into one Pair and posts it to the mediator, so a change to
 * either source emits both values together.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.velbelix.spectrumnews.data.CurrentWeather
import com.velbelix.spectrumnews.data.DailyWeather

import kotlin.Pair

internal class WeatherDataLambda(private val thisApply: MediatorLiveData<Pair<CurrentWeather?, DailyWeather?>>): (CurrentWeather?, DailyWeather?) -> Unit {
override fun invoke(current: CurrentWeather?, daily: DailyWeather?) {
    // postValue hands the value to the main thread, and rapid posts may collapse so that only the
    // last pair is delivered.
    thisApply.postValue(Pair(current, daily))
}
}
