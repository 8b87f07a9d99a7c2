/*
 * Sets FLAG_SECURE for release builds, which blocks screenshots and screen recording of the
 * window, and clears it for any other build type.
 */
package com.velbelix.spectrumnews.utils

import android.app.Activity
import android.view.WindowManager
import com.velbelix.spectrumnews.BuildConfig

fun Activity.determineScreenCapture() {
    if (BuildConfig.BUILD_TYPE == "release") {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
