/*
 * Exposes the global navigation actions reachable from the live stream settings screen, each
 * forwarding to LiveTvDirections with its arguments unchanged.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class LiveStreamSettingsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalError(): NavDirections = LiveTvDirections.actionGlobalError()

    @JvmOverloads
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = LiveTvDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    @JvmOverloads
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true):
        NavDirections = LiveTvDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        LiveTvDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
