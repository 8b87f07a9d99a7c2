/*
 * Gives this preview screen its navigation actions by passing each call, with its arguments and
 * defaults, to the matching global action in NewsDirections. Callers therefore get the same
 * NavDirections as the shared graph would build.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ComposePreviewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    /**
     * The default values here apply to callers of this class and are passed on unchanged to
     * NewsDirections.
     */
    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination)

    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections = NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData)
  }
}
