/*
 * Collects this fragment's navigation actions as companion functions: one local action and several
 * global ones. Each global function forwards its arguments unchanged to the NewsDirections factory
 * of the same name and returns that result. The constructor is private, so only the companion is
 * used.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

@Suppress("UNCHECKED_CAST", "ClassName", "FunctionName")
class WeatherNotificationsFragmentDirections private constructor() {

    companion object {

        /**
         * This action is built here rather than forwarded. It comes straight from its resource ID
         * and carries an empty argument bundle.
         */
        public fun actionNavWeatherSafetyNotificationsSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_nav_weather_safety_notifications_settings)

        public fun actionGlobalError(): NavDirections  = NewsDirections.actionGlobalError()

        public fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
                overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

        /**
         * Defaults to true, the only Boolean default in this class that is not false.
         */
        public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections
                = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
                NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * marketMigrationData has no default, so callers must supply it.
         */
        public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
                NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

        /**
         * Arguments go across by position. Keep this order aligned with the target's so that no
         * String? value lands in the wrong slot.
         */
        public fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = NewsDirections.actionGlobalToArticle(articleUrl,
                weatherLocation, articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith,
                isWhereYouLeftOff, openAccessAuthentication)

        public fun actionGlobalToUnableToCast(): NavDirections
                = NewsDirections.actionGlobalToUnableToCast()

        /**
         * Unlike the other Boolean parameters here, returnOnConfirmation has no default.
         */
        public fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean): NavDirections =
                NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

        public fun actionGlobalToMissingWebviewDialog(): NavDirections =
                NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
