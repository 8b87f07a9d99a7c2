package com.weather.pangea.time

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The current time of the system clock.
 */
val currentTime: Instant
    get() = Clock.System.now()

/**
 * The length of time between [first] and [second], whichever comes first.
 */
fun timeSpanFrom(first: Instant, second: Instant): TimeSpan = TimeSpan((first - second).absoluteValue)

operator fun Instant.plus(span: TimeSpan): Instant = this + span.duration

operator fun Instant.minus(span: TimeSpan): Instant = this - span.duration
