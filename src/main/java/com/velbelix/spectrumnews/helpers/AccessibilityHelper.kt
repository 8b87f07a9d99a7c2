package com.velbelix.spectrumnews.helpers

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat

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

    /**
     * Marks [view] as a heading, so screen readers can jump between headings.
     */
    fun makeHeader(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }
}
