/*
 * Exposes the auth graph's global actions to UnableToSignInFragment, each delegating to
 * AuthNavGraphDirections; the private constructor means it is used only through its companion.
 */
package com.velbelix.spectrumnews.auth

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.AuthNavGraphDirections

class UnableToSignInFragmentDirections private constructor() {
    companion object {
        fun actionGlobalUnableToSignInFragment(
            overrideAutoInitiateTveLoginRule: Boolean = false
        ): NavDirections =
            AuthNavGraphDirections.actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule)

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            AuthNavGraphDirections.actionGlobalToMissingWebviewDialog()

        fun actionGlobalError(): NavDirections = AuthNavGraphDirections.actionGlobalError()
    }
}
