/*
 * Fetches this device's push subscriptions for a token in the view model's scope and exposes the
 * repository's LiveData; any failure, a rooted device included, is added to exceptions for the
 * screen's observer.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.FirebaseSubscription
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.RavenRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The push topics this device is subscribed to, as the Raven service lists them for its token
 * (debug screen).
 */
class NewsSubscriptionsViewModel(private val ravenRepository: RavenRepository) : ExceptionHandlingViewModel() {

    val subscriptions: LiveData<List<FirebaseSubscription>?> = ravenRepository.firebaseSubscriptions

    fun fetchSubscriptions(token: String) {
        viewModelScope.launch {
            try {
                // Checked before any request; the thrown RootedDeviceException lands in the catch
                // below, which ExceptionsObserver reports and may show as a FATAL error.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getFirebaseSubscriptions(token)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }
}
