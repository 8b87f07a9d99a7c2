/*
 * Loads weather articles and then forecast articles for a region through the view model's
 * repository, skipping any topic path that is null. A rooted device, or the debug flag that forces
 * this state, stops each call by throwing RootedDeviceException. Any failure except cancellation
 * is added to exceptions instead of propagating, so a failed weather fetch still lets the forecast
 * fetch run.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import kotlin.coroutines.cancellation.CancellationException

import timber.log.Timber

/**
 * Fetch the weather articles and the forecast articles for the topic paths of the [SpectrumRegion].
 */
internal suspend fun WeatherViewModel.fetchRegionArticles(region: SpectrumRegion) {
  region.weatherTopicPath?.let { weatherTopicPath ->
    try {
      if (debugForceIsRooted || isRooted) {
        Timber.e(Exception("Unable to make network call: Device is rooted"))
        throw SpectrumNewsException.RootedDeviceException
      }
      adobeNewsRepository.getWeatherArticles(weatherTopicPath, 2, false)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      exceptions += setOf(e)
    }
  }

  region.forecastTopicPath?.let { forecastTopicPath ->
    try {
      if (debugForceIsRooted || isRooted) {
        Timber.e(Exception("Unable to make network call: Device is rooted"))
        throw SpectrumNewsException.RootedDeviceException
      }
      adobeNewsRepository.getWeatherArticles(forecastTopicPath, 2, true)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      exceptions += setOf(e)
    }
  }
}
