/*
 * Base for the times attached to data: a valid range plus an optional model runtime and iteration.
 * Subclasses supply how to order the value and how to measure it against an Instant.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant

public sealed class DataTime(
    public val validRange: ComparableRange<Instant>,
    public val runtime: Instant?,
    public val iteration: Int?,
    public val validity: Validity,
) : Comparable<DataTime> {
    public fun validate(time: Instant): Boolean = validRange.contains(time)
    public abstract fun difference(time: Instant): TimeSpan

    public abstract operator fun compareTo(time: Instant): Int
    /**
     * Ordering uses only each subclass's sortingTime, so it can return 0 for values that equals
     * treats as different.
     */
    override fun compareTo(other: DataTime): Int = sortingTime.compareTo(other.sortingTime)

    internal abstract val sortingTime: Instant

    override fun equals(other: Any?): Boolean = when {
        other == null || javaClass != other.javaClass -> false
        else -> {
            other as DataTime
            when {
                // Validity itself is neither compared nor hashed; only the range it produced
                // counts.
                validRange != other.validRange -> false
                runtime != other.runtime -> false
                else -> iteration == other.iteration
            }
        }
    }

    override fun hashCode(): Int {
        var result = validRange.hashCode()
        result = 31 * result + (runtime?.hashCode() ?: 0)
        result = 31 * result + (iteration ?: 0)
        return result
    }
}
