/*
 * Offers this fragment's global navigation actions as companion functions. Each one calls the
 * matching WeatherDirections factory with the same arguments and returns that result. No instance
 * can be made, since the constructor is private. When a caller leaves out an argument, the default
 * written here is what gets forwarded.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

@Suppress("UNCHECKED_CAST", "ClassName", "FunctionName")
class WeatherMapFragmentDirections private constructor() {

    companion object {
        public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        public fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
                overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

        /**
         * popInclusiveOnCancel is the only parameter in this class that defaults to true.
         */
        public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections
                = WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
                WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * Arguments are passed by position, so keep this parameter order in step with the
         * target's. Swapping two String? parameters would still compile but would route values
         * wrongly.
         */
        public fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = WeatherDirections.actionGlobalToArticle(articleUrl,
                weatherLocation, articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith,
                isWhereYouLeftOff, openAccessAuthentication)

        public fun actionGlobalToUnableToCast(): NavDirections = WeatherDirections.actionGlobalToUnableToCast()

        public fun actionGlobalToMissingWebviewDialog(): NavDirections =
                WeatherDirections.actionGlobalToMissingWebviewDialog()
    }
}
