/*
 * Holds this fragment's navigation actions; its single action delegates to the graph's global
 * error route.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class SpectrumModemQuickSignInFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = OnboardingNavGraphDirections.actionGlobalError()
    }
}
