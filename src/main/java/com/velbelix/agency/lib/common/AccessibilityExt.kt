package com.velbelix.agency.lib.common

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** True while a screen reader (touch exploration) is on. */
fun Context.isScreenReaderOn(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).let {
        it.isEnabled && it.isTouchExplorationEnabled
    }
