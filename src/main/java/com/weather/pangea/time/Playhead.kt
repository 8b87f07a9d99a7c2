package com.weather.pangea.time

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource

/**
 * The position of an animation among its [length] frames. [frameTween] runs from 1 to [length];
 * its whole part is the [frame] shown and its fraction how far the tween toward the next frame is.
 */
class Playhead(length: Int, frameTween: Double) {
    private val frameChangedSource = createEventSource<Int>()
    val frameChanged: EventSource<Int> get() = frameChangedSource

    private val frameTweenedSource = createEventSource<Double>()
    val frameTweened: EventSource<Double> get() = frameTweenedSource

    private val lengthChangedSource = createEventSource<Int>()
    val lengthChanged: EventSource<Int> get() = lengthChangedSource

    var length: Int = length
        set(value) {
            if (field == value) return
            field = value
            lengthChangedSource.trigger(value)
            if (frameTween > value) tween(value.toDouble())
        }

    var frameTween: Double = frameTween.coerceIn(1.0, length.coerceAtLeast(1).toDouble())
        private set

    val frame: Int get() = frameTween.toInt()

    val tweenPercentage: Double get() = frameTween - frame

    fun move(frame: Int) = tween(frame.toDouble())

    /**
     * Moves to [frameTween], kept within 1 and [length].
     */
    fun tween(frameTween: Double) {
        val value = frameTween.coerceIn(1.0, length.coerceAtLeast(1).toDouble())
        if (value == this.frameTween) return
        val previousFrame = frame
        this.frameTween = value
        if (frame != previousFrame) frameChangedSource.trigger(frame)
        frameTweenedSource.trigger(value)
    }

    fun complete() {
        frameChangedSource.complete()
        frameTweenedSource.complete()
        lengthChangedSource.complete()
    }
}
