package com.weather.pangea.mapbox.internal

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A value set on the main thread and read on the render thread. The render side takes the latest
 * main-thread value with [useCurrent] between frames and reads it as [renderValue], so a change
 * never reaches a frame partway through.
 */
internal class ThreadedReference<T>(initialValue: T) {
    private val changed = AtomicBoolean(false)

    /**
     * The latest value set on the main thread.
     */
    @Volatile
    internal var mainThreadValue: T = initialValue
        set(value) {
            field = value
            changed.set(true)
        }

    /**
     * The value the render thread draws with.
     */
    internal var renderValue: T = initialValue
        private set

    internal fun change(value: T) {
        mainThreadValue = value
    }

    internal fun update(transform: (T) -> T) {
        mainThreadValue = transform(mainThreadValue)
    }

    /**
     * Takes the latest main-thread value as the render value. Returns whether the render value
     * changed.
     */
    internal fun useCurrent(): Boolean {
        if (!changed.getAndSet(false)) return false
        val value = mainThreadValue
        if (value == renderValue) return false
        renderValue = value
        return true
    }
}
