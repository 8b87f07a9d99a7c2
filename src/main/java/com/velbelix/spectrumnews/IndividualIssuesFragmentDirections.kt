/*
 * Provides four global navigation actions for the issue screen, each forwarding its arguments
 * unchanged to the matching NewsDirections function. The private constructor leaves the companion
 * as the only entry point.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class IndividualIssuesFragmentDirections private constructor() {
    companion object {
        /**
         * These defaults apply when a caller omits an argument. All three values are passed on
         * explicitly, so defaults declared in NewsDirections are never used.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
            overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination
        )

        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
    }
}
