/*
 * Builds the NavDirections that the compose sections screen hands to a NavController. Its single
 * local action carries no arguments, so it is expressed as an ActionOnlyNavDirections holding just
 * the action id, and no data class or Bundle code is needed. The rest of the factories forward
 * their parameters to NewsDirections unchanged. No state is kept between calls.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

/**
 * The private constructor means the companion object is the only way to reach these factories.
 */
class ComposeSectionsFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections supplies the id together with an empty argument Bundle, so the
         * target destination receives no arguments from this action.
         */
        fun actionComposeSectionsFragmentToSectionListDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_composeSectionsFragment_to_sectionListDetailsFragment)

        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

        /**
         * The three parameters are passed positionally, so their order here must match the order
         * NewsDirections declares.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
                overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination
            )

        /**
         * The default of true makes cancel pop inclusively unless the caller opts out.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration):
                NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData
            )

        /**
         * Each of the six article arguments is optional, so a bare call with no arguments is valid
         * and passes nulls, 0L and false.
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
                lastPlatformInteractedWith, isWhereYouLeftOff, openAccessAuthentication
            )

        fun actionGlobalToUnableToCast(): NavDirections =
            NewsDirections.actionGlobalToUnableToCast()

        fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
                NavDirections = NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
