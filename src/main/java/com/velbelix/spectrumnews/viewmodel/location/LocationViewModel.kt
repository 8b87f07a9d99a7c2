/*
 * Presents one Location as a row. name shows the location name, detail shows place and state, and
 * onClick forwards the location to the callback given at construction.
 */
package com.velbelix.spectrumnews.viewmodel.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velbelix.spectrumnews.data.Location

class LocationViewModel(
        private val location: Location,
        private val onLocationSelected: ((Location) -> Unit)? = null
) : ViewModel() {

    val name: LiveData<String> = MutableLiveData(location.name)

    /**
     * When name equals place, only the state is shown so the name is not repeated; otherwise
     * detail reads "place, state".
     */
    val detail: LiveData<String> = if (location.name != location.place) {
        MutableLiveData(location.place + ", " + location.state)
    } else {
        MutableLiveData(location.state)
    }

    fun onClick() {
        onLocationSelected?.invoke(location)
    }
}
