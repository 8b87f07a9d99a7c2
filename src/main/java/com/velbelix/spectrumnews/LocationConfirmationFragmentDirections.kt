/*
 * Provides the navigation actions from the location confirmation screen: a search action that
 * carries a navigateForward flag, and the global error action forwarded to
 * OnboardingNavGraphDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections
import android.os.Bundle

class LocationConfirmationFragmentDirections private constructor() {
  private data class ActionConfirmationToSearch(
    val navigateForward: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_confirmation_to_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is written into a new Bundle each time arguments is read.
        result.putBoolean("navigateForward", this.navigateForward)
        return result
      }
  }

  companion object {
    public fun actionConfirmationToSearch(navigateForward: Boolean): NavDirections =
        ActionConfirmationToSearch(navigateForward)

    public fun actionGlobalError(): NavDirections = OnboardingNavGraphDirections.actionGlobalError()
  }
}
