/*
 * Adds a debounce operator to LiveData that emits the source's latest value only after a quiet
 * period, using coroutines launched in the caller's scope.
 */
package com.velbelix.spectrumnews.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> LiveData<T>.debounce(duration: Long = 1000, coroutineScope: CoroutineScope) = MediatorLiveData<T>().also { mld ->
    val source: LiveData<T> = this
    var job: Job? = null
    mld.addSource(source) {
        job?.cancel()
        // Each new source value cancels the pending job, so with the 1000 ms default, values at 0
        // ms and 400 ms give a single emission at about 1400 ms, and it reads source.value at that
        // moment.
        job = coroutineScope.launch {
            delay(duration)
            mld.value = source.value
        }
    }
}
