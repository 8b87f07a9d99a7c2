/*
 * Navigation actions out of start sign-in. The move to the provider picker is a local action id
 * with no arguments, wrapped in ActionOnlyNavDirections. The unable-to-sign-in, missing-webview
 * and error actions forward to AuthNavGraphDirections.
 */
package com.velbelix.spectrumnews.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.velbelix.spectrumnews.AuthNavGraphDirections
import com.velbelix.spectrumnews.R

class StartSignInFragmentDirections private constructor() {
  companion object {

    public fun actionSignInFragmentToMvpdPickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInFragment_to_mvpdPickerFragment)

    public fun actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule: Boolean =
        false): NavDirections =
        AuthNavGraphDirections.actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule)

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        AuthNavGraphDirections.actionGlobalToMissingWebviewDialog()

    public fun actionGlobalError(): NavDirections = AuthNavGraphDirections.actionGlobalError()
  }
}
