/*
 * Wraps one Location for a list row, exposing a fixed name and detail line and passing the
 * location to an optional callback on click.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.Location

class LocationViewModel(
    private val location: Location,
    onLocationSelected: ((detail: Location) -> Unit)? = null
) : ViewModel() {
    val name: LiveData<String> = MutableLiveData(location.name)

    val detail: LiveData<String>

    private val onLocationSelected: ((detail: Location) -> Unit)?


    fun onClick() {
        // Does nothing when no callback was given.
        onLocationSelected?.also { it(location) }
    }

    init {
        this.onLocationSelected = onLocationSelected
        // Detail is "place, state" when the place differs from the name; otherwise it is only the
        // state.
        detail = if (location.name != location.place) {
            MutableLiveData(location.place + ", " + location.state)
        } else {
            MutableLiveData(location.state)
        }
    }
}
