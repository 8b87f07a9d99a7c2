package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the view models whose failures a screen shows: each failure is added to [exceptions]
 * (`exceptions += setOf(e)`), which the screen observes until it calls [resetExceptions].
 */
open class ExceptionHandlingViewModel : ViewModel() {

    val exceptions = MutableLiveData<Set<Exception>>(mutableSetOf())

    fun resetExceptions() {
        exceptions.value = mutableSetOf()
    }
}
