/*
 * Wraps a Duration so that lengths of time can be built from mixed units, compared, added,
 * subtracted and scaled. The operators in TimeKt add a span to an Instant. Equality, hashing,
 * ordering and text all come from the wrapped duration, so spans of the same length are equal
 * whatever units built them.
 */
package com.weather.pangea.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * A length of time, such as the rate of an animation or the gap between two data times.
 */
class TimeSpan(val duration: Duration) : Comparable<TimeSpan> {

    /**
     * Each part is turned into a Double and the parts are summed, so fractions and mixed units
     * work: TimeSpan(minutes = 1, seconds = 30) is 90 seconds.
     */
    constructor(
        days: Number = 0,
        hours: Number = 0,
        minutes: Number = 0,
        seconds: Number = 0,
        milliseconds: Number = 0,
    ) : this(
        days.toDouble().days + hours.toDouble().hours + minutes.toDouble().minutes +
            seconds.toDouble().seconds + milliseconds.toDouble().milliseconds
    )

    /**
     * Truncates toward zero, while totalMilliseconds keeps the fraction: 1.5 ms gives 1 here and
     * 1.5 there.
     */
    val inWholeMilliseconds: Long get() = duration.inWholeMilliseconds

    val totalMilliseconds: Double get() = duration.toDouble(kotlin.time.DurationUnit.MILLISECONDS)

    val totalSeconds: Double get() = duration.toDouble(kotlin.time.DurationUnit.SECONDS)

    fun isNegative(): Boolean = duration.isNegative()

    fun isPositive(): Boolean = duration.isPositive()

    fun isFinite(): Boolean = duration.isFinite()

    operator fun plus(other: TimeSpan): TimeSpan = TimeSpan(duration + other.duration)

    operator fun minus(other: TimeSpan): TimeSpan = TimeSpan(duration - other.duration)

    /**
     * StoryBoard uses this to place a frame inside its span: 10 minutes times 0.5 is 5 minutes.
     */
    operator fun times(factor: Double): TimeSpan = TimeSpan(duration * factor)

    override fun compareTo(other: TimeSpan): Int = duration.compareTo(other.duration)

    override fun equals(other: Any?): Boolean = other is TimeSpan && duration == other.duration

    override fun hashCode(): Int = duration.hashCode()

    override fun toString(): String = duration.toString()

    companion object {
        val ZERO = TimeSpan(Duration.ZERO)
    }
}
