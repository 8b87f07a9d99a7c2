/*
 * Closed range of doubles whose bounds are stored in first and last, with start and endInclusive
 * reading them back.
 */
package com.weather.pangea.core

/**
 * A range that represents all [Double] values from [start] to [endInclusive], inclusive.
 */
class DoubleRange(start: Double, endInclusive: Double) : ClosedRange<Double> {
    val first: Double = start
    val last: Double = endInclusive

    override val endInclusive: Double
        get() = last

    override val start: Double
        get() = first

    override operator fun contains(value: Double): Boolean = value >= first && value <= last
    /**
     * Written as a negated comparison so that a NaN bound makes the range empty, since every
     * comparison with NaN is false.
     */
    override fun isEmpty(): Boolean = !(first <= last)
    override fun equals(other: Any?): Boolean =
        other is DoubleRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int {
        if (isEmpty()) return -1
        return 31 * first.hashCode() + last.hashCode()
    }

    override fun toString(): String = "$first..$last"
}
