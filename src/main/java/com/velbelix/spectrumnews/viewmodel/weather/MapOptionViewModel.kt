/*
 * Wraps one map option for binding. The name and the single-selection flag are fixed at
 * construction, while checked follows select.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MapOptionViewModel(
    val option: WeatherMapOption
) {

    val name: LiveData<String> = MutableLiveData(option.name)

    val isSingleSelection: LiveData<Boolean> = MutableLiveData(option.isSingleSelection)

    val checked: MutableLiveData<Boolean> = MutableLiveData(option.checked)

    /**
     * Writes the shared option first, then posts to checked. postValue delivers later on the main
     * thread, so observers can briefly see the old value.
     */
    fun select(isSelected: Boolean) {
        option.checked = isSelected
        checked.postValue(isSelected)
    }

}
