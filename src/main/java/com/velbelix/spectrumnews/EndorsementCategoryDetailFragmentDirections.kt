/*
 * Offers the navigation actions available from the endorsement category detail screen. One local
 * action takes no arguments and leads to the sections list detail screen. The global actions
 * forward to NewsDirections, passing their arguments through unchanged. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class EndorsementCategoryDetailFragmentDirections private constructor() {
  companion object {
    fun actionNavEndorsementCategoryToSectionsListDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_endorsement_category_to_sectionsListDetailFragment)

    /**
     * Global actions delegate to NewsDirections, so their destinations and arguments are defined
     * there.
     */
    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * popInclusiveOnCancel defaults to true, while the start sign-in flags above default to false.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
