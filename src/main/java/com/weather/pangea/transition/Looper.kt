package com.weather.pangea.transition

import android.view.Choreographer
import com.weather.pangea.core.Disposable
import com.weather.pangea.time.TimeSpan

/**
 * Calls its callback repeatedly from [start] until disposed.
 */
internal interface Looper : Disposable {
    fun start()
}

/**
 * A looper calling [callback] every [rate] on the main thread.
 */
internal fun createRateLooper(rate: TimeSpan, callback: () -> Unit): Looper? =
    rate.inWholeMilliseconds.takeIf { it > 0 }?.let { DelayLooper(it, callback) }

/**
 * A looper calling [callback] once for every frame the display draws.
 */
internal fun createSystemLooper(callback: () -> Unit): Looper = object : Looper, Choreographer.FrameCallback {
    override var isDisposed: Boolean = false

    override fun start() {
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (isDisposed) return
        callback()
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun dispose() {
        isDisposed = true
        Choreographer.getInstance().removeFrameCallback(this)
    }
}
