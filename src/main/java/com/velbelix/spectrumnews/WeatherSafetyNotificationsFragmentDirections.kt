/*
 * Delegates this fragment's global error navigation action to NewsDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class WeatherSafetyNotificationsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections {
            return NewsDirections.actionGlobalError()
        }
    }
}
