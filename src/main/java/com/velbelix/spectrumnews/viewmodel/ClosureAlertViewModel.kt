package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.RavenRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class ClosureAlertViewModel(
    private val ravenRepository: RavenRepository
) : ExceptionHandlingViewModel() {

    val closureAlert: LiveData<List<ClosureAlert>> = ravenRepository.closureAlerts().map { it.orEmpty() }

    fun fetchClosureAlert(ravenId: String) {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getClosureAlert(ravenId)
            } catch (exception: Exception) {
                exceptions += setOf(exception)
            }
        }
    }
}
