/*
 * Exposes the navigation actions reachable from article search. Each action forwards its arguments
 * unchanged to the matching NewsDirections call, so the defaults declared here must stay in step
 * with those calls. The class keeps no state and has a private constructor, so callers use only
 * the companion functions and hand the returned NavDirections to a NavController.
 */
package com.velbelix.spectrumnews.article

import androidx.navigation.NavDirections

import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

class ArticleSearchFragmentDirections private constructor() {
  companion object {

    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    /**
     * All three parameters default to the no-override case. The destination is nullable, and
     * StartSignInFragment pops back to it on close only when one is given.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(
        overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination
        )

    /**
     * Defaults to true, the same value SignInRequiredFragmentArgs falls back to when the key is
     * absent.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
        NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

    /**
     * Every parameter is optional; only the played time is non-null, and it defaults to 0
     * milliseconds.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = NewsDirections.actionGlobalToArticle(
        articleUrl,
        weatherLocation,
        articleVodPlayedTimeMilliseconds,
        lastPlatformInteractedWith,
        isWhereYouLeftOff,
        openAccessAuthentication
        )

    public fun actionGlobalToUnableToCast(): NavDirections =
        NewsDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
        NavDirections =
        NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        NewsDirections.actionGlobalToMissingWebviewDialog()
  }
}
