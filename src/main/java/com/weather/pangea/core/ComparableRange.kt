/*
 * A closed range of Comparable values whose equality counts every empty range as equal, whatever
 * its ends.
 */
package com.weather.pangea.core

/**
 * A range of [Comparable] values from [start] to [endInclusive], inclusive.
 */
class ComparableRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T,
) : ClosedRange<T> {

    override fun equals(other: Any?): Boolean =
        other is ComparableRange<*> && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * All empty ranges hash to -1, so the hash agrees with equals for them.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
