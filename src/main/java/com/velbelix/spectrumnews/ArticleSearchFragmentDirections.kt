/*
 * Exposes the global navigation actions for the search screen by forwarding each call to
 * NewsDirections with the same arguments. The private constructor leaves the companion functions
 * as the only entry points. Their defaults are sign-in overrides off, no cancel destination, and
 * pop inclusive on cancel.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class ArticleSearchFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
