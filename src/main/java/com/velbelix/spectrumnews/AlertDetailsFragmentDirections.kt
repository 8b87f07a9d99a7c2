/*
 * Exposes the global error action by delegating to WeatherDirections; the private constructor
 * prevents instances.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class AlertDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
    }
}
