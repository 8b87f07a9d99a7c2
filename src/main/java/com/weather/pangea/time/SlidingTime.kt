package com.weather.pangea.time

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * A start [time] that slides forward by the clock time passed since its last slide, so that an
 * animation keeps showing the latest data.
 */
internal class SlidingTime(time: Instant, var enabled: Boolean) {
    private val timeChangedSource = createEventSource<Instant>()
    val timeChangedEvent: EventSource<Instant> get() = timeChangedSource
    val changeEvent: EventSource<Instant> get() = timeChangedSource

    private var lastSlide: Instant = currentTime

    /**
     * Setting the time starts the next slide from now.
     */
    private var slidingTime: Instant = time

    var time: Instant
        get() = slidingTime
        set(value) {
            lastSlide = currentTime
            if (slidingTime == value) return
            slidingTime = value
            timeChangedSource.trigger(value)
        }

    /**
     * How far the time slid since [consumeSlideAmount] was last called.
     */
    var lastSlideAmount: TimeSpan = TimeSpan.ZERO
        private set

    /**
     * The slide taken by [beginSlide] and not yet applied by [endSlide].
     */
    var pendingSlideAmount: TimeSpan = TimeSpan.ZERO
        private set

    val timeSinceSlide: Duration get() = currentTime - lastSlide

    fun consumeSlideAmount(): TimeSpan = lastSlideAmount.also { lastSlideAmount = TimeSpan.ZERO }

    fun slide() {
        if (applySlide(TimeSpan(timeSinceSlide))) timeChangedSource.trigger(time)
    }

    /**
     * The time a slide now would give.
     */
    fun peekSlide(): Instant = time + TimeSpan(timeSinceSlide)

    /**
     * Takes a slide to apply later with [endSlide] and gives the time it leads to.
     */
    fun beginSlide(): Instant {
        pendingSlideAmount = TimeSpan(timeSinceSlide)
        return time + pendingSlideAmount
    }

    fun abortSlide() {
        pendingSlideAmount = TimeSpan.ZERO
    }

    /**
     * Applies the slide taken by [beginSlide], runs [block], then reports the new time.
     */
    fun endSlide(block: () -> Unit) {
        val slid = applySlide(pendingSlideAmount)
        pendingSlideAmount = TimeSpan.ZERO
        block()
        if (slid) timeChangedSource.trigger(time)
    }

    /**
     * Continues sliding from [start], if given, with its last slide at [lastSlide].
     */
    fun slideBy(start: Instant?, lastSlide: Instant) {
        if (start != null) time = start
        this.lastSlide = lastSlide
    }

    /**
     * Moves the time and its last slide forward by [amount] without reporting it; true if it moved.
     */
    private fun applySlide(amount: TimeSpan): Boolean {
        if (!amount.isPositive()) return false
        lastSlide += amount.duration
        lastSlideAmount += amount
        slidingTime += amount.duration
        return true
    }

    fun complete() {
        timeChangedSource.complete()
    }
}
