/*
 * Extension helpers for ranges that move one endpoint while keeping the range non-empty, test
 * containment and overlap, and compute the shared part. The overlap tests check whether either
 * start lies inside the other range, and the intersections return null when the ranges do not
 * meet.
 */
package com.weather.pangea.core

import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.IntRange
import kotlin.ranges.LongRange

/**
 * The old end is raised to the new start if needed, so moving the start of 1..3 to 5 gives 5..5
 * rather than an empty range.
 */
fun <T : Comparable<T>> ComparableRange<T>.changeStart(start: T): ComparableRange<T> =
    ComparableRange(start, endInclusive.coerceAtLeast(start))

fun IntRange.changeStart(start: Int): IntRange = IntRange(start, last.coerceAtLeast(start))

fun DoubleRange.changeStart(start: Double): DoubleRange = DoubleRange(start, last.coerceAtLeast(start))

/**
 * A start above the new end is lowered to it, so 4..9 with end 2 becomes 2..2.
 */
fun <T : Comparable<T>> ComparableRange<T>.changeEndInclusive(endInclusive: T): ComparableRange<T> =
    ComparableRange(start.coerceAtMost(endInclusive), endInclusive)

fun IntRange.changeEndInclusive(endInclusive: Int): IntRange =
    IntRange(first.coerceAtMost(endInclusive), endInclusive)

fun DoubleRange.changeEndInclusive(endInclusive: Double): DoubleRange =
    DoubleRange(first.coerceAtMost(endInclusive), endInclusive)

/**
 * As an operator, `inner in outer` is true only when inner lies fully inside outer: 2..5 in 1..6
 * is true, 0..5 in 1..6 is false.
 */
operator fun IntRange.contains(other: IntRange): Boolean =
    first <= other.first && last >= other.last

fun DoubleRange.contains(other: DoubleRange) =
    start <= other.start && endInclusive >= other.endInclusive

fun <T : Comparable<T>> ComparableRange<T>.contains(other: ComparableRange<T>): Boolean =
    start <= other.start && endInclusive >= other.endInclusive

/**
 * Returns true if the start of either range lies within the other range.
 */
fun IntRange.intersects(other: IntRange) =
    (first in other || other.first in this)

/**
 * Returns true if the start of either range lies within the other range.
 */
fun LongRange.intersects(other: LongRange) =
    first in other || other.first in this

/**
 * Returns true if the start of either range lies within the other range.
 */
fun DoubleRange.intersects(other: DoubleRange) =
    other.contains(first) || contains(other.first)

/**
 * Returns true if the start of either range lies within the other range.
 */
fun <TypeT : Comparable<TypeT>> ComparableRange<TypeT>.intersects(other: ComparableRange<TypeT>): Boolean =
    other.contains(start) || contains(other.start)

/**
 * Inside the initializers, start and endInclusive still mean the receiver's values, because the
 * locals are not yet in scope. For 1..5 and 3..8 the result is 3..5; for 1..2 and 4..6 the start 4
 * exceeds the end 2, so the result is null.
 */
fun <TypeT : Comparable<TypeT>> ComparableRange<TypeT>.intersection(
    other: ComparableRange<TypeT>
): ComparableRange<TypeT>? {
    val start = maxOf(start, other.start)
    val end = minOf(endInclusive, other.endInclusive)

    return if (start <= end) {
        ComparableRange(start, end)
    } else {
        null
    }
}

infix fun DoubleRange.intersectionDouble(other: DoubleRange): DoubleRange? {
    val start = max(first, other.first)
    val end = min(last, other.last)

    return if (start <= end) {
        DoubleRange(start, end)
    } else {
        null
    }
}

/**
 * Ranges touching at one value share it: 1..4 and 4..9 give 4..4.
 */
infix fun IntRange.intersection(other: IntRange): IntRange? {
    val start = max(first, other.first)
    val end = min(last, other.last)

    return if (start <= end) {
        IntRange(start, end)
    } else {
        null
    }
}
