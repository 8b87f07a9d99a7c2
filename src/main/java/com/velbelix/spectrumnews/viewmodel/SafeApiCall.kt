package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException

/**
 * Runs one server call: its result, or null when it fails, the failure then added to [exceptions];
 * cancellation still cancels the caller.
 */
suspend fun <T> safeApiCall(exceptions: MutableLiveData<Set<Exception>>, block: suspend () -> T): T? =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        exceptions += setOf(e)
        null
    }
