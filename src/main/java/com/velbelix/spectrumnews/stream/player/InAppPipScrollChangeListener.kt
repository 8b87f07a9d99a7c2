/*
 * Turns in-app picture-in-picture on or off from scroll position, measured against the watched
 * view's bottom plus an offset. Scrolling down past that line while a VOD plays starts it, and
 * scrolling back above it stops it.
 */
package com.velbelix.spectrumnews.stream.player

import android.view.View
import com.velbelix.spectrumnews.managers.MediaManager
import java.lang.ref.WeakReference

class InAppPipScrollChangeListener(
    view: View, private val verticalOffset: Int = 0
) : View.OnScrollChangeListener {
    /**
     * Held weakly, so once the view is collected, scroll events do nothing.
     */
    private val _view = WeakReference(view)

    override fun onScrollChange(
        v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        if (MediaManager.isInAppPipManual) return // Don't handle while PiP is under manual control

        // With bottom 600 and offset 100, scrolling down to 750 starts PiP, and scrolling up to
        // 650 stops it.
        _view.get()?.also { innerView ->
            when {
                // Should stop PiP
                MediaManager.isInAppPipActive && scrollY < innerView.bottom + verticalOffset && oldScrollY >= scrollY ->
                    MediaManager.setInAppPictureInPictureActive(bActive = false)

                // Should start PiP
                MediaManager.isInAppPipActive == false && MediaManager.isPlayingVod && scrollY > innerView.bottom + verticalOffset && oldScrollY < scrollY ->
                    MediaManager.setInAppPictureInPictureActive(bActive = true)
            }
        }
    }
}
