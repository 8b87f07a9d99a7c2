/*
 * Binds one weather map option; select keeps the option's checked flag and the checked LiveData in
 * step.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MapOptionViewModel(val option: WeatherMapOption) {
    val name: LiveData<String> = MutableLiveData(option.name)

    val isSingleSelection: LiveData<Boolean> = MutableLiveData(option.isSingleSelection)

    val checked = MutableLiveData(option.checked)

    fun select(isSelected: Boolean) {
        option.checked = isSelected
        // postValue lets this run off the main thread.
        checked.postValue(isSelected)
    }
}
