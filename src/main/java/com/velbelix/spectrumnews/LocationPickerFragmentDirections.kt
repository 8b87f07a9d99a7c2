/*
 * Type-safe navigation from the location picker. A private data class holds the boolean and builds
 * a fresh Bundle under "navigateForward" on every read of arguments. The companion object is the
 * only way to get one.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavDirections

class LocationPickerFragmentDirections private constructor() {
  private data class ActionPickerToSearch(
    val navigateForward: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_picker_to_search

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("navigateForward", this.navigateForward)
        return result
      }
  }

  public companion object {
    public fun actionPickerToSearch(navigateForward: Boolean): NavDirections =
        ActionPickerToSearch(navigateForward)

    /**
     * Forwards to the onboarding graph's global error action so it can be called from this screen.
     */
    public fun actionGlobalError(): NavDirections = OnboardingNavGraphDirections.actionGlobalError()
  }
}
