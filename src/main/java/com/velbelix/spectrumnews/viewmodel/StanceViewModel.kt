/*
 * Exposes one stance as read-only LiveData, seeded at construction.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.politicshub.Stance

/**
 * ViewModel holding a single stance
 */
class StanceViewModel(stanceInit: Stance) : ExceptionHandlingViewModel() {

    private val _stance = MutableLiveData<Stance>()
    var stance: LiveData<Stance> = _stance

    init {
        // postValue hands the value to the main thread, so it may not be readable right after
        // construction.
        _stance.postValue(stanceInit)
    }
}
