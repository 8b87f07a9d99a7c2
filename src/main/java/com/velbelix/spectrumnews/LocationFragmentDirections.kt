/*
 * Provides NavDirections factories for this fragment. The private constructor means callers go
 * through the companion functions only.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LocationFragmentDirections private constructor() {
    companion object {
        fun actionLocationFragmentToLocationPickerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_locationFragment_to_locationPickerFragment)

        /**
         * This delegates to the onboarding graph's global error action rather than defining its
         * own.
         */
        fun actionGlobalError(): NavDirections = OnboardingNavGraphDirections.actionGlobalError()
    }
}
