package com.velbelix.spectrumnews.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import timber.log.Timber

/**
 * Adds a guard to avoid navigation to the same destination if it is the current one.
 */
fun NavController.navigateSafe(
  @IdRes actionId: Int,
  args: Bundle? = null,
  navOptions: NavOptions? = null,
  navExtras: Navigator.Extras? = null,
  forceNavigate: Boolean = false,
  singleTop: Boolean = false
) {
  // Checks the current destination's actions first, then graph-level actions.
  val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
  val onSameDestination = currentDestination?.id == action?.destinationId
  // Skips navigating to the destination already shown unless forceNavigate is set. An unknown
  // actionId only logs.
  if (action != null && (!onSameDestination || forceNavigate)) {
    navigate(actionId, args, if (singleTop) NavOptions.Builder().setLaunchSingleTop(true).build() else navOptions, navExtras)
  } else {
    Timber.d("Failed to navigate to new destination. Is resId an action?")
  }
}


/**
 * Navigates only if the current destination has the direction's action.
 */
fun NavController.navigateSafe(direction: NavDirections) {
  val destination = currentDestination
  // Only actions on the current destination are used; graph-level actions are not consulted,
  // unlike the resId overload.
  destination?.getAction(direction.actionId)?.let {
    navigate(direction)
  }
}
