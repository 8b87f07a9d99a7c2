/*
 * Retrofit suspend call that fetches the on-plant modem status as JSON.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.SpectrumResidentialModemStatusResults
import retrofit2.http.GET
import retrofit2.http.Headers

interface SpectrumResidentialModemStatusApi {
  /**
   * The path has no leading slash, so it resolves against the Retrofit base URL.
   */
  @GET("v1/on-plant")
  @Headers("Accept: application/json")
  suspend fun getSpectrumResidentialModemStatus(): SpectrumResidentialModemStatusResults
}
