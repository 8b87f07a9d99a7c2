/*
 * Checks through the repository whether the user is on a Spectrum residential modem and publishes
 * the result. The state starts as null, meaning not checked yet. Collectors get only non-null
 * results, and isUserOnASpectrumModem reads the latest one.
 */
package com.velbelix.spectrumnews.viewmodel.onplant

import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class SpectrumResidentialModemViewModel(
    private val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository
) : ViewModel() {

    private val _isUserOnASpectrumModemStateFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * Null is filtered out, so collectors receive nothing until the first check finishes.
     */
    val isUserOnASpectrumModemFlow: Flow<Boolean> = _isUserOnASpectrumModemStateFlow.asStateFlow()
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * Any exception from the repository is logged and counted as false, so a failed check still
     * emits and returns a result.
     */
    suspend fun checkIfUserIsOnASpectrumModem(): Boolean {
        val isUserOnASpectrumResidentialModem = try {
            spectrumResidentialModemStatusRepository.isUserOnSpectrumResidentialModem()
        } catch (exception: Exception) {
            Timber.d("Exception trying to call isUserOnSpectrumResidentialModem: $exception")
            false
        }
        _isUserOnASpectrumModemStateFlow.emit(isUserOnASpectrumResidentialModem)
        return isUserOnASpectrumResidentialModem
    }

    /**
     * Gives false both before any check and after a failed one.
     */
    fun isUserOnASpectrumModem(): Boolean = _isUserOnASpectrumModemStateFlow.value == true
}
