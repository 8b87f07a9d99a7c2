/*
 * Lists the global navigation actions reachable from the notification fragment. Each function
 * hands its arguments unchanged and in order to the same-named function on WeatherDirections, so
 * the parameter order here must match that signature. The private constructor leaves the companion
 * functions as the only entry point.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class NewsAlertNotificationFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        /**
         * With no arguments, both override rules are false and no cancel destination is set.
         */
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
         * Unlike the other boolean flags here, popInclusiveOnCancel defaults to true.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * Every argument is optional. A call with none passes null for each string, 0L for the
         * played time and false for isWhereYouLeftOff.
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

        fun actionGlobalToUnableToCast(): NavDirections =
            WeatherDirections.actionGlobalToUnableToCast()

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            WeatherDirections.actionGlobalToMissingWebviewDialog()
    }
}
