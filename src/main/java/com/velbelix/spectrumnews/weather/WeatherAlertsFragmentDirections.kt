/*
 * Supplies the NavDirections the weather alerts screen navigates with: one local action to the
 * alert details destination, built by a private data class that packs its single argument into a
 * Bundle, plus global actions passed unchanged to WeatherDirections. The private constructor
 * leaves the stateless companion functions as the only entry points.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class WeatherAlertsFragmentDirections private constructor() {
    /**
     * As a data class, two instances holding the same key compare equal; the nullable key is
     * written as it stands, so a null key is stored in the Bundle as a null string.
     */
    private data class ActionWeatherAlertsFragmentToAlertDetailsFragment(val alertDetailKey: String? = "") :
        NavDirections {
        override val actionId: Int = R.id.action_weatherAlertsFragment_to_alertDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("alertDetailKey", this@ActionWeatherAlertsFragmentToAlertDetailsFragment.alertDetailKey)
            }
    }

    companion object {
        fun actionWeatherAlertsFragmentToAlertDetailsFragment(alertDetailKey: String? = ""): NavDirections =
            ActionWeatherAlertsFragmentToAlertDetailsFragment(alertDetailKey)

        /**
         * These global actions add no logic of their own: every argument and its default goes
         * straight to the matching WeatherDirections function.
         */
        fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
        ): NavDirections = WeatherDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule,
            overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination,
        )

        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0L,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null,
        ): NavDirections = WeatherDirections.actionGlobalToArticle(
            articleUrl,
            weatherLocation,
            articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith,
            isWhereYouLeftOff,
            openAccessAuthentication,
        )

        fun actionGlobalToUnableToCast(): NavDirections = WeatherDirections.actionGlobalToUnableToCast()

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            WeatherDirections.actionGlobalToMissingWebviewDialog()
    }
}
