/*
 * Offers four global navigation actions through a companion object, with a private constructor so
 * the class is never created. Each method forwards its arguments unchanged to NewsDirections and
 * returns the resulting NavDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class DeviceLocationFragmentDirections private constructor() {
  companion object {
    /**
     * By default no rules are overridden and no cancel destination is set.
     */
    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(
      overrideCloseButtonRule,
      overrideAutoInitiateTveLoginRule,
      onCancelStartSignInDestination
    )

    /**
     * popInclusiveOnCancel is true unless the caller passes false.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
  }
}
