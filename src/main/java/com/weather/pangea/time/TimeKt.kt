package com.weather.pangea.time

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The current time of the system clock.
 */
val currentTime: Instant
    get() = Clock.System.now()

/**
 * The time from [start] to [end]; negative when [end] comes first.
 */
fun timeSpanFrom(end: Instant, start: Instant): TimeSpan = TimeSpan(end - start)

operator fun Instant.plus(span: TimeSpan): Instant = this + span.duration

operator fun Instant.minus(span: TimeSpan): Instant = this - span.duration
