package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

/**
 * The live TV graph's (res/xml/live_tv.xml) global actions. Their ids and arguments are the other
 * tab graphs', so each one is built as SectionsDirections builds it.
 */
class LiveTvDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = SectionsDirections.actionGlobalError()

    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = SectionsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        SectionsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        SectionsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
