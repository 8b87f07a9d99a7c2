/*
 * Gives the daily weather screen a set of global navigation actions. Each one is a one-line
 * pass-through to the same-named method on WeatherDirections, with its arguments handed over
 * unchanged and in the same order. Callers get back a NavDirections value to give to a
 * NavController. Nothing is stored, so the calls can come in any order.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

/**
 * The private constructor means the class is never instantiated, so all use goes through the
 * companion.
 */
class DailyWeatherFragmentDirections private constructor() {
    companion object {
        public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        /**
         * The defaults declared here are what callers get when they leave out an argument, because
         * they are filled in before the call reaches WeatherDirections.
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

        /**
         * Only the played time is non-nullable, so calling with no arguments yields a null URL, a
         * null location, 0 milliseconds and false for isWhereYouLeftOff.
         */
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

        public fun actionGlobalToMissingWebviewDialog(): NavDirections = WeatherDirections.actionGlobalToMissingWebviewDialog()
    }
}
