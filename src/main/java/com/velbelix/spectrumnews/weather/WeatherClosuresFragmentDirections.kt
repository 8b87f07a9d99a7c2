/*
 * Gives the weather closures screen its navigation actions, and every one is a global action whose
 * arguments go unchanged to WeatherDirections, so each result is exactly what WeatherDirections
 * builds. Unlike the alerts screen, it has no local action of its own, and the private constructor
 * leaves the companion functions as the only way in.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class WeatherClosuresFragmentDirections private constructor() {
    companion object {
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

        /**
         * popInclusiveOnCancel defaults to true here, while every other Boolean flag on these
         * forwarders defaults to false.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * Only articleVodPlayedTimeMilliseconds has a non-null default, 0L; the string arguments
         * default to null and are passed on as given.
         */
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
