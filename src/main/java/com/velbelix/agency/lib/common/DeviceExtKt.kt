package com.velbelix.agency.lib.common

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

// Defines a constant to represent the aspect ratio for 16:9.
const val ASPECT_RATIO_16_BY_9: Double = 16.0 / 9.0

// Checks if the device is rooted using SpectrumDeviceIntegrity.
// This value is initialized lazily, meaning it will be computed only when it is first accessed.
val isRooted: Boolean by lazy {
  // This is computed once per process, so root files that appear later are not seen.
  SpectrumDeviceIntegrity().isDeviceRooted()
}

// Function to check if the resources indicate that the device is a tablet
fun Resources.isTablet() = getBoolean(R.bool.isTablet)

// Function to hide the system UI
fun Window.hideSystemUi() {
  WindowCompat.getInsetsController(this, decorView).apply {
    // Hidden bars reappear briefly on a swipe and then hide again, without leaving the hidden
    // state.
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    hide(WindowInsetsCompat.Type.systemBars())
  }
}

// Function to show the system UI
fun Window.showSystemUi() {
  WindowCompat.getInsetsController(this, decorView).apply {
    // The behavior is set again here so it is already in place the next time the bars are hidden.
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    show(WindowInsetsCompat.Type.systemBars())
  }
}

// Function to check if the device is in landscape orientation
fun Configuration.isOrientationLandscape() = orientation == Configuration.ORIENTATION_LANDSCAPE

// The total screen size of the device
val Activity.screenSize: Point
  get() = Point().apply {
    // Includes system decoration areas such as the navigation bar. Width and height follow the
    // current rotation.
    windowManager.defaultDisplay.getRealSize(this)
  }

// Function to check if the device has extra vertical space based on a given aspect ratio
fun Activity.hasExtraVerticalScreenSpace(aspectRatio: Double = ASPECT_RATIO_16_BY_9) = screenSize.x.toDouble() / screenSize.y < aspectRatio
