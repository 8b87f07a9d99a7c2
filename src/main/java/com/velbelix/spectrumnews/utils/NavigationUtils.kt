package com.velbelix.spectrumnews.utils

import android.content.Context
import android.os.Bundle
import android.view.Menu
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.extension.navigateSafe

/**
 * True when [arguments] holds every one of [keys]; otherwise the screen can't show, so it opens the
 * general error screen (which goes back) and answers false.
 */
fun assertKeysExistInBundleAndNavigateToErrorOnFailure(
    navController: NavController,
    context: Context,
    arguments: Bundle,
    vararg keys: String,
): Boolean {
    if (keys.all { arguments.containsKey(it) }) return true
    navController.navigateSafe(
        R.id.action_global_error,
        bundleOf(
            "title" to context.getString(R.string.error_general),
            "instructions" to context.getString(R.string.error_general_instructions),
            "dismissText" to context.getString(R.string.try_again),
            "type" to "NON_INTERRUPTIVE",
        )
    )
    return false
}

/** Tints the icon of the menu item [itemId] with the colour [colorRes]. */
fun Menu.tintIcon(context: Context, @IdRes itemId: Int, @ColorRes colorRes: Int) {
    findItem(itemId)?.icon?.mutate()?.let { DrawableCompat.setTint(it, ContextCompat.getColor(context, colorRes)) }
}
