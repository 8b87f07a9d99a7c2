package com.velbelix.spectrumnews.utils

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one passed on is at least [intervalMs] old, so a
 * double tap opens a screen once.
 */
class OnSingleClickListener(
    private val onClick: (View) -> Unit,
    private val intervalMs: Long = DEFAULT_INTERVAL_MS
) : View.OnClickListener {

    constructor(listener: View.OnClickListener) : this({ listener.onClick(it) })

    private var lastClickAt = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= intervalMs) {
            lastClickAt = now
            onClick.invoke(view)
        }
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 600L
    }
}
