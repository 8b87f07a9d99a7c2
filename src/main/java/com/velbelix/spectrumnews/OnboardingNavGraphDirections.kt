/*
 * Gives the onboarding graph a single factory, which returns an argument-free direction for the
 * global error action.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class OnboardingNavGraphDirections private constructor() {
  public companion object {
    public fun actionGlobalError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_error)
  }
}
