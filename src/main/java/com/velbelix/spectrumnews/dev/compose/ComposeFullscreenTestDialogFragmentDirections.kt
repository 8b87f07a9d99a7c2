/*
 * Navigation directions available from the fullscreen test dialog: each function only forwards its
 * arguments to the matching global action in NewsDirections. The private constructor leaves the
 * companion object as the only way in.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

public class ComposeFullscreenTestDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    /**
     * Perform an action to the StartSignInDestination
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
     * popInclusiveOnCancel defaults to true here before it is passed on.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * A MarketMigration value is required and is passed through as is.
     */
    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration):
        NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData)
  }
}
