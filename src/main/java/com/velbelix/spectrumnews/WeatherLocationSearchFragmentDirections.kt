/*
 * Exposes the global error navigation action from WeatherDirections for the location search
 * screen.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class WeatherLocationSearchFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
  }
}
