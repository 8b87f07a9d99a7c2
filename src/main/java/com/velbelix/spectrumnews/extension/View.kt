package com.velbelix.spectrumnews.extension

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

/**
 * Titles the toolbar from the current destination and gives it an up button; the button goes back
 * through [activity]'s back handling, so screens that track or intercept back see it as well.
 */
fun Toolbar.setupBackNavigationTracking(
    activity: Activity,
    navController: NavController,
    appBarConfiguration: AppBarConfiguration = AppBarConfiguration(navController.graph),
) {
    setupWithNavController(navController, appBarConfiguration)
    setNavigationOnClickListener { (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
}

/** Pads this view's top by the status bar, so a toolbar drawn edge to edge stays below it. */
fun View.applyInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.paddingRight, v.paddingBottom)
        insets
    }
}

/** As [applyInsets], on the view's parent (a toolbar inside its app bar). */
fun View.applyInsetsToParent() {
    (parent as? View)?.applyInsets()
}
