/*
 * Builds an argument-free navigation action that jumps to the global error destination.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavTrafficDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = ActionOnlyNavDirections(R.id.action_global_error)
    }
}
