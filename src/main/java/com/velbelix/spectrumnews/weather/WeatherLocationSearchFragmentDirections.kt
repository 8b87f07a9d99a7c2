/*
 * Forwards each global navigation action to the factory of the same name on WeatherDirections,
 * passing the arguments through unchanged and returning its NavDirections. The private constructor
 * leaves only the companion functions to call. When a caller omits an argument, the default
 * declared here is the value the forwarded call receives.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

@Suppress("UNCHECKED_CAST", "ClassName", "FunctionName")
class WeatherLocationSearchFragmentDirections private constructor() {


    companion object {
        public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

        public fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
                overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

        /**
         * Unlike the false defaults of actionGlobalStartSignIn, popInclusiveOnCancel defaults to
         * true.
         */
        public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections
                = WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
                WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * Arguments are forwarded by position, so the parameter order here must stay in step with
         * the target's. Swapping two of the String? parameters would still compile but would send
         * values to the wrong slots.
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
