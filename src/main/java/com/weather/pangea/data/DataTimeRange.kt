/*
 * Models a time period as a closed Instant range and hands DataTime the validity-adjusted range,
 * using the range start as the sort key. Any Instant inside the range counts as zero distance and
 * as equal; outside it, the nearer endpoint is used.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

/**
 * A time range representing a contiguous period of time, with range defined by [range].
 * The range must be increasing (its start may not be after its end).
 */
class DataTimeRange @JvmOverloads constructor(
    val range: ComparableRange<Instant>,
    validity: Validity,
    runtime: Instant? = null,
    iteration: Int? = null
) : DataTime(validity.getValidRange(range.start, range.endInclusive), runtime, iteration, validity) {

    /**
     * The super constructor has already received validity.getValidRange(range.start,
     * range.endInclusive) before this check runs.
     */
    init {
        require(range.start <= range.endInclusive) { "Range, $range, must be an increasing range" }
    }

    override val sortingTime: Instant
        get() = range.start

    override fun difference(time: Instant): TimeSpan {
        if (range.contains(time))
            return TimeSpan.ZERO

        // For a range of 10:00–12:00, 9:00 gives timeSpanFrom(10:00, 9:00) and 13:00 gives
        // timeSpanFrom(13:00, 12:00).
        return if (time < range.start)
            timeSpanFrom(range.start, time)
        else
            timeSpanFrom(time, range.endInclusive)
    }

    override fun compareTo(time: Instant): Int {
        return when {
            // Outside the range, a time after the end makes start compare lower, so the result is
            // negative.
            range.contains(time) -> 0
            else -> range.start.compareTo(time)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!super.equals(other)) return false

        other as DataTimeRange

        return range == other.range
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + range.hashCode()
    }

    override fun toString(): String {
        return "DataTimeRange(range=$range, validRange=$validRange, runtime=$runtime, iteration=$iteration, " +
            "validity=$validity)"
    }
}
