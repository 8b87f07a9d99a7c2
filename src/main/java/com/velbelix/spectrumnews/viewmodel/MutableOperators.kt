package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import timber.log.Timber

// Adds the values to the current set in place (or to a new one) and posts the result.
operator fun <T> MutableLiveData<Set<T>>.plusAssign(values: Set<T>) {
    postValue(((value as MutableSet<T>?) ?: mutableSetOf()).apply { addAll(values) })
}

/**
 * When true, every exceptionAppend call records RootedDeviceException without running its block.
 */
var debugForceIsRooted = false

inline fun exceptionAppend(exceptions: MutableLiveData<Set<Exception>>, block: () -> Unit) {
    try {
        // The root check runs first, so on a rooted device the block never executes.
        if (debugForceIsRooted || isRooted) {
            Timber.e(Exception("Unable to make network call: Device is rooted"))
            throw SpectrumNewsException.RootedDeviceException
        }

        block()
    } catch (e: Exception) {
        exceptions.plusAssign(setOf(e))
    }
}
