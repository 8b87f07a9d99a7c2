/*
 * A data time pinned to a single instant. Its valid range comes from the Validity applied with
 * that instant as both start and end, and the instant drives differences, comparisons and sorting.
 */
package com.weather.pangea.data

import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

public class DataTimeInstant(
    public val instant: Instant,
    validity: Validity,
    runtime: Instant? = null,
    iteration: Int?,
) : DataTime(
    validRange = validity.getValidRange(instant, instant),
    runtime = runtime,
    iteration = iteration,
    validity = validity,
) {
    /**
     * Iteration has no default in the primary constructor, so these overloads pass null for it,
     * and for runtime where it is omitted.
     */
    public constructor(
        instant: Instant,
        validity: Validity,
    ) : this(
        instant = instant,
        validity = validity,
        runtime = null,
        iteration = null,
    )

    public constructor(
        instant: Instant,
        validity: Validity,
        runtime: Instant?,
    ) : this(
        instant = instant,
        validity = validity,
        runtime = runtime,
        iteration = null,
    )

    override fun difference(time: Instant): TimeSpan = timeSpanFrom(instant, time)
    override operator fun compareTo(time: Instant): Int = instant.compareTo(time)

    override val sortingTime: Instant get() = instant

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // super.equals has already checked the exact class, so this cast cannot fail.
        !super.equals(other) -> false
        else -> {
            other as DataTimeInstant
            this.instant == other.instant
        }
    }

    /**
     * Folds the instant into DataTime's hash, so values that differ only by instant usually hash
     * apart.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + instant.hashCode()

    override fun toString(): String = "DataTimeInstant(" +
        "instant=$instant, " +
        "validRange=$validRange, " +
        "runtime=$runtime, " +
        "iteration=$iteration, " +
        "validity=$validity" +
    ")"
}
