/*
 * Only the global error action is exposed here, delegated to FollowingDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

public class SignInFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalError(): NavDirections = FollowingDirections.actionGlobalError()
  }
}
