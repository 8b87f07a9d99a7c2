/*
 * Backs one row of a recent-locations list, exposing the location's city and state as LiveData and
 * passing taps to the supplied callback along with that location.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.Location

class WeatherRecentLocationViewModel(
    val location: Location,
    private val locationClicked: (Location) -> Unit
) : ExceptionHandlingViewModel() {

    private val _cityName = MutableLiveData("")
    val cityName: LiveData<String> = _cityName
    private val _stateName = MutableLiveData("")
    val stateName: LiveData<String> = _stateName

    /**
     * postValue delivers the values on the main thread later, so observers may briefly see the
     * empty starting strings.
     */
    init {
        _cityName.postValue(location.name)
        _stateName.postValue(location.state)
    }

    fun onClick() {
        locationClicked(location)
    }
}
