package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.intersects
import kotlin.comparisons.compareBy
import kotlin.time.Instant

/**
 * Store a collection of data times with defined ordering.
 *
 * @param runtime The runtime. This generally keys the list of times. If temporal without a runtime pass in null.
 * @param times The [DataTimes][DataTime]. All of them must have [runtime] as their runtime and be sorted.
 */
data class TimeSequence(
    val runtime: Instant?,
    val times: List<DataTime>,
) {
    init {
        // Every time must share this runtime, including null for sequences without one.
        require(times.all { it.runtime == runtime }) { "The runTimes in times, ${times.map { it.runtime }} do not match runTime, $runtime" }
        // Sortedness is checked by isSorted, so the required order is the one defined by
        // DataTime.compareTo.
        require(times.isSorted()) { "The times, $times, are not sorted" }
    }

    /**
     * Find closest time (see [DataTime.difference]).
     */
    fun findClosest(time: Instant): DataTime? =
        findAllValid(time).minWithOrNull(
            compareBy<DataTime>(
                { it.difference(time) },
                { if (it < time) 0 else 1 }
            )
        )

    /**
     * Find all valid times (see [DataTime.validate]).
     */
    fun findAllValid(time: Instant): List<DataTime> =
        times.filter { it.validate(time) }

    /**
     * Find the times whose valid range intersects the given [range].
     *
     * Of the [DataTimeInstant]s at or before the start of the range only the first is kept,
     * and of those at or after the end of the range only the last is kept.
     */
    fun findTimesFor(
        range: ComparableRange<Instant>
    ): List<DataTime> {
        // Only times whose valid range intersects the range are kept, in sequence order.
        val result = times.filterTo(mutableListOf()) { it.validRange.intersects(range) }

        // Remove surplus start & end DataTimeInstants.
        val startInstants = result.filter { it is DataTimeInstant && it.instant <= range.start }
        val endInstants = result.filter { it is DataTimeInstant && it.instant >= range.endInclusive }
        // Of the instants at or before the start, only the one earliest in the list survives, and
        // of those at or after the end only the latest in the list. removeAll drops every element
        // equal to a dropped one.
        result.removeAll(startInstants.drop(1))
        result.removeAll(endInstants.dropLast(1))

        return result
    }
}
