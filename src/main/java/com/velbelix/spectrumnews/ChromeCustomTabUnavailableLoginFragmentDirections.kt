/*
 * Offers four global navigation actions through a companion object, with a private constructor so
 * the class is never created. Each method passes its arguments unchanged to FollowingDirections
 * and returns the NavDirections it builds.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class ChromeCustomTabUnavailableLoginFragmentDirections private constructor() {
  companion object {
    /**
     * By default both rule overrides are off and no cancel destination is given, so callers pass
     * only the values they change.
     */
    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = FollowingDirections.actionGlobalStartSignIn(
      overrideCloseButtonRule,
      overrideAutoInitiateTveLoginRule,
      onCancelStartSignInDestination
    )

    /**
     * popInclusiveOnCancel defaults to true here and is passed on as given.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        FollowingDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        FollowingDirections.actionGlobalToUnEntitledContentMessageFragment()

    fun actionGlobalError(): NavDirections = FollowingDirections.actionGlobalError()
  }
}
