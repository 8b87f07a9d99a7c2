package com.velbelix.spectrumnews.helpers

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Helps screen readers find their way.
 */
object AccessibilityHelper {

    /**
     * Moves the screen reader's focus to [view], if any.
     */
    fun requestAccessibilityFocus(view: View?) {
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
