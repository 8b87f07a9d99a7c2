/*
 * Exposes the app's global navigation actions for this dialog. Each method hands its arguments
 * unchanged to the matching NewsDirections method and returns its NavDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

/**
 * The private constructor leaves the companion methods as the only way to reach these actions.
 */
class PlanYourBallotInstructionsDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalError(): NavDirections =
            NewsDirections.actionGlobalError()

        /**
         * Defaults are false, false and null. Callers that leave them out pass those values
         * straight on to the sign-in action.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule,
            overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination
        )

        /**
         * Unlike the flags above, this one defaults to true.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)
    }
}
