/*
 * Navigation targets for WeatherNotificationsFragment, namely an action to the weather safety
 * alert settings and the global error action taken from NewsDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class WeatherNotificationsFragmentDirections private constructor() {
    companion object {
        fun actionNavWeatherSafetyNotificationsSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_weather_safety_notifications_settings)

        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
    }
}
