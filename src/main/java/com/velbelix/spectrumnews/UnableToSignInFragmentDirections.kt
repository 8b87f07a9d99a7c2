/*
 * Offers a global action to the unable-to-sign-in screen by passing the override flag, default
 * false, on to AuthNavGraphDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class UnableToSignInFragmentDirections private constructor() {
    companion object {
        fun actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule: Boolean = false): NavDirections =
            AuthNavGraphDirections.actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule)
    }
}
