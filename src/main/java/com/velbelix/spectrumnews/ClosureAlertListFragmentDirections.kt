/*
 * Exposes only the global error action, which it takes from WeatherDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class ClosureAlertListFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
  }
}
