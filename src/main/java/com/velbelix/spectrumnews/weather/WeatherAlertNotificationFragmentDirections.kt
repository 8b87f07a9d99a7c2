/*
 * Exposes, for the weather alert notification screen, the same six global actions as the daily and
 * hourly weather screens. Each one delegates directly to WeatherDirections, passing its arguments
 * through unchanged. The returned NavDirections is what a NavController navigates with, and the
 * class keeps no state of its own.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

/**
 * Cannot be constructed, so the companion functions are the only entry point.
 */
class WeatherAlertNotificationFragmentDirections private constructor() {
    companion object {
        public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        /**
         * onCancelStartSignInDestination is the only nullable parameter here and defaults to null,
         * while both Boolean overrides default to false.
         */
        public fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = WeatherDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule,
            overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination
        )

        public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        public fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0L,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = WeatherDirections.actionGlobalToArticle(
            articleUrl,
            weatherLocation,
            articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith,
            isWhereYouLeftOff,
            openAccessAuthentication
        )

        public fun actionGlobalToUnableToCast(): NavDirections = WeatherDirections.actionGlobalToUnableToCast()

        /**
         * Takes no arguments, so it returns whatever WeatherDirections builds for this action,
         * with no per-call data.
         */
        public fun actionGlobalToMissingWebviewDialog(): NavDirections =
            WeatherDirections.actionGlobalToMissingWebviewDialog()
    }
}
