/*
 * Builds navigation actions away from the location search screen. One action passes
 * returnOnConfirmation to the selection destination under its action id, and the other reuses the
 * onboarding graph's global error action. The private constructor leaves the companion factories
 * as the only entry point.
 */
package com.velbelix.spectrumnews.location

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.OnboardingNavGraphDirections
import com.velbelix.spectrumnews.R

class LocationSearchFragmentDirections private constructor() {
    private data class ActionSearchToSelection(
        val returnOnConfirmation: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_search_to_selection

        /**
         * A fresh Bundle is built on each read, so a caller that changes it cannot alter the
         * action's state.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("returnOnConfirmation", this.returnOnConfirmation)
                return result
            }
    }

    companion object {
        fun actionSearchToSelection(returnOnConfirmation: Boolean): NavDirections =
                ActionSearchToSelection(returnOnConfirmation)

        fun actionGlobalError(): NavDirections = OnboardingNavGraphDirections.actionGlobalError()
    }
}
