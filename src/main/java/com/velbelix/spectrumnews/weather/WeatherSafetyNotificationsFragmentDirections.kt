/*
 * Routes weather safety notification screens to the app's global navigation actions. Each function
 * in the companion object forwards its arguments unchanged to the matching NewsDirections function
 * and returns the NavDirections it builds, so both entry points produce the same destinations.
 * Callers pass the result to a navigation controller.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections

import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

/**
 * The private constructor blocks instances, so this class is used only through its companion
 * functions.
 */
class WeatherSafetyNotificationsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

        /**
         * All three flags default to false or null, so a bare call starts sign-in with no
         * overrides and no special cancel destination.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination
        )

        /**
         * Unlike the sign-in flags, popInclusiveOnCancel defaults to true.
         */
        fun actionGlobalToSignInRequired(
            popInclusiveOnCancel: Boolean = true
        ): NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
            NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

        /**
         * Every argument is optional; with no arguments the article action gets null strings, a
         * played time of 0L and isWhereYouLeftOff false.
         */
        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0L,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = NewsDirections.actionGlobalToArticle(
            articleUrl,
            weatherLocation,
            articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith,
            isWhereYouLeftOff,
            openAccessAuthentication
        )

        fun actionGlobalToUnableToCast(): NavDirections =
            NewsDirections.actionGlobalToUnableToCast()

        /**
         * returnOnConfirmation has no default, so each caller must choose it.
         */
        fun actionGlobalToLocationConfirmationFragment(
            returnOnConfirmation: Boolean
        ): NavDirections = NewsDirections.actionGlobalToLocationConfirmationFragment(
            returnOnConfirmation
        )

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
