/*
 * Calls the modem status API on each request and returns true only for an on-plant residential
 * account.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.SpectrumResidentialModemStatusApi
import timber.log.Timber

class SpectrumResidentialModemStatusRepository(
  private val api: SpectrumResidentialModemStatusApi
) : SpectrumRepository() {
  suspend fun isUserOnSpectrumResidentialModem(): Boolean {
    val results = api.getSpectrumResidentialModemStatus()
    // Account type must match exactly, so different casing or any other type yields false.
    val isOnSpectrumResidentialModem = results.wrappedResponse.isOnPlant && results.wrappedResponse.accountType == "RESIDENTIAL"
    Timber.d("Updated user on Spectrum modem status to:  %s", isOnSpectrumResidentialModem)
    return isOnSpectrumResidentialModem
  }
}
