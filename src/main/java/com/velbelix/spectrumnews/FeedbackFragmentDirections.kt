/*
 * Lists the global navigation actions reachable from the feedback screen; each function hands its
 * arguments to the same-named function in NewsDirections and returns the NavDirections it
 * produces. The default values are declared here, so a caller that omits an argument passes these
 * values on, not whatever defaults NewsDirections itself declares.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

/**
 * With a private constructor, no instance can exist and the actions are reached only through the
 * companion.
 */
class FeedbackFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

        /**
         * All three parameters are optional; calling with none sends false, false and null.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule, overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination)

        /**
         * This Boolean defaults to true, unlike the false defaults of the other actions.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true):
                NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
                NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
                NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

        /**
         * Arguments are passed by position, so this parameter order must match
         * NewsDirections.actionGlobalToArticle; with no arguments it sends null, null, 0, null,
         * false, null.
         */
        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = NewsDirections.actionGlobalToArticle(
            articleUrl, weatherLocation, articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith, isWhereYouLeftOff, openAccessAuthentication)

        fun actionGlobalToUnableToCast(): NavDirections = NewsDirections.actionGlobalToUnableToCast()

        /**
         * returnOnConfirmation has no default, so every caller must supply it.
         */
        fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
                NavDirections = NewsDirections.actionGlobalToLocationConfirmationFragment(
                returnOnConfirmation)

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
                NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
