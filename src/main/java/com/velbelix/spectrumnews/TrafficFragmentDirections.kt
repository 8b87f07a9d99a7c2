/*
 * Forwards to NavTrafficDirections, so both classes return the same argument-free global error
 * action.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class TrafficFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError(): NavDirections = NavTrafficDirections.actionGlobalError()
    }
}
