package com.weather.pangea.layer

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.plus
import kotlin.time.Instant

/**
 * Slides this time range by a given time span.
 *
 * Does not slide the range if it is infinite.
 *
 * @param amount The span of time to slide by.
 *
 * @return A time range slid by [amount].
 */
fun ComparableRange<Instant>.slide(amount: TimeSpan): ComparableRange<Instant> {
    // A zero shift or a range open at both ends returns this same instance, so no new range is
    // allocated.
    return if (amount == TimeSpan.ZERO || isInfinite()) {
        this
    } else {
        ComparableRange(start.slide(amount), endInclusive.slide(amount))
    }
}

/**
 * `true` if this time range allows for the time, `false` otherwise.
 *
 * Null time ranges always allow for all times, so this function is always `true` for them.
 *
 * @param time The time to check for allowance.
 *
 * @return `true` if this time range allows for the time, `false` otherwise.
 */
fun ComparableRange<Instant>?.isTimeAllowed(time: Instant): Boolean {
    return when (this) {
        // A null range places no restriction on time.
        null -> true
        else -> contains(time)
    }
}

/**
 * Endpoints at or past the distant past or future stay pinned, so a half-open range keeps its open
 * side while its finite side moves.
 */
private fun Instant.slide(amount: TimeSpan): Instant {
    return when {
        this <= Instant.DISTANT_PAST -> this
        this >= Instant.DISTANT_FUTURE -> this
        else -> this + amount
    }
}

/** `true` if this time range spans from the distant past to the distant future. */
fun ComparableRange<Instant>.isInfinite(): Boolean {
    // Both ends must be open; a half-open range still slides its finite end.
    return start <= Instant.DISTANT_PAST && endInclusive >= Instant.DISTANT_FUTURE
}
