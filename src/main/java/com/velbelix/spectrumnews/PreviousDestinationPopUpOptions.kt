package com.velbelix.spectrumnews

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Helper for popping up back stack to the previous destination.
 *
 * @param navController Navigation controller of currently displayed destination (screen).
 * @property navController Navigation controller of currently displayed destination (screen).
 */
internal class PreviousDestinationPopUpOptions(private val navController: NavController) :
    (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptions: NavOptionsBuilder) {
        // With no previous back stack entry, returns without touching navOptions, so navigation
        // proceeds without any pop.
        val previousDestinationId = (navController.previousBackStackEntry?.destination
            ?: return).id

        // Non-inclusive: clears entries above the previous destination and keeps that destination
        // itself.
        navOptions.popUpTo(previousDestinationId) {
            inclusive = false
        }
    }
}

/** Leaving for the un-entitled message drops the screen that led to it, back to the one before. */
internal fun NavOptionsBuilder.unEntitledNavOptions(navController: NavController) {
    PreviousDestinationPopUpOptions(navController)(this)
}
