/*
 * Lists the global navigation actions reachable from the hourly weather screen. Every method
 * forwards its arguments, untouched and in order, to the matching method on WeatherDirections and
 * returns the NavDirections it produces. Nothing is stored, so no call order is required. Changing
 * a default here changes what is sent by callers who leave out that argument.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class HourlyWeatherFragmentDirections private constructor() {
    companion object {
        public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        public fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = WeatherDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule,
            overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination
        )

        /**
         * popInclusiveOnCancel defaults to true, unlike the Boolean flags of
         * actionGlobalStartSignIn, which default to false.
         */
        public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * With no arguments, the action carries null strings, false for isWhereYouLeftOff and 0L
         * for the played time.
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
