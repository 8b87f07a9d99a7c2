/*
 * Exposes the repository's app-site mapping LiveData and starts its fetch on the view model's
 * coroutine scope. Results arrive only through that shared LiveData. Every exception, including
 * the rooted-device refusal, is added to the inherited exceptions set instead of propagating.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumAppSiteMapping
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class AppSiteMappingViewModel(private val adobeNewsRepository: AdobeNewsRepository) : ExceptionHandlingViewModel() {

  val appSiteMapping: LiveData<SpectrumAppSiteMapping> = adobeNewsRepository.appSiteMapping

  fun fetchAppSiteMapping(regionPath: String) {
    viewModelScope.launch {
      try {
        // Checked before the call, so on a rooted device the repository is never reached.
        if (debugForceIsRooted || isRooted) {
          Timber.e(Exception("Unable to make network call: Device is rooted"))
          throw SpectrumNewsException.RootedDeviceException
        }
        adobeNewsRepository.getAppSiteMapping(regionPath)
      } catch (e: Exception) {
        exceptions += setOf(e)
      }
    }
  }
}
