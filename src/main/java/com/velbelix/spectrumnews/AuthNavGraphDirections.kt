/*
 * Builds NavDirections for three global actions of the auth navigation graph, handed out only
 * through the companion factories because the constructor is private. Two actions carry no
 * arguments; the unable-to-sign-in action packs its boolean flag into a Bundle.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthNavGraphDirections private constructor() {
  private data class ActionGlobalUnableToSignInFragment(
    val overrideAutoInitiateTveLoginRule: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_unable_to_sign_in_fragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so it always holds the current flag
        // value.
        val result = Bundle()
        result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        return result
      }
  }

  companion object {
    public fun actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule: Boolean =
        false): NavDirections = ActionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule)

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_missing_webview_dialog)

    public fun actionGlobalError(): NavDirections = ActionOnlyNavDirections(R.id.action_global_error)
  }
}
