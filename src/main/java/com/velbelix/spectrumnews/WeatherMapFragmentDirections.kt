/*
 * Forwards the global error navigation action to WeatherDirections for the weather map screen.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class WeatherMapFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
  }
}
