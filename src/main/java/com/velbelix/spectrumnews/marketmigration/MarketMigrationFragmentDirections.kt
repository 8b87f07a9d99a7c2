/*
 * Exposes the global navigation actions reachable from the market migration screen. Each one
 * forwards its arguments unchanged to the matching NewsDirections factory and returns that
 * NavDirections. The private constructor leaves the companion object as the only way in, so
 * callers use these as static-style functions. Every argument is passed on explicitly, so the
 * defaults declared here, not any that NewsDirections may define, decide what a call with omitted
 * arguments produces.
 */
package com.velbelix.spectrumnews.marketmigration

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

class MarketMigrationFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

        /**
         * popInclusiveOnCancel defaults to true, unlike the Boolean flags of
         * actionGlobalStartSignIn, which default to false.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections = NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * There is no default here, so a caller must already hold a MarketMigration value to
         * navigate to the migration screen.
         */
        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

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
            openAccessAuthentication: String? = null
        ): NavDirections = NewsDirections.actionGlobalToArticle(
            articleUrl,
            weatherLocation,
            articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith,
            isWhereYouLeftOff,
            openAccessAuthentication,
        )

        fun actionGlobalToUnableToCast(): NavDirections = NewsDirections.actionGlobalToUnableToCast()

        /**
         * returnOnConfirmation has no default, so each caller must choose it explicitly.
         */
        fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean): NavDirections =
            NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

        fun actionGlobalToMissingWebviewDialog(): NavDirections = NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
