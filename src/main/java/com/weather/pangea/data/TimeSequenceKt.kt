@file:JvmName("TimeSequenceKt")

package com.weather.pangea.data

/**
 * Whether each [DataTime] in the list compares greater than or equal to the next one.
 *
 * Only the ordering defined in [DataTime.compareTo] is considered.
 */
internal fun List<DataTime>.isSorted(): Boolean {
    // Empty and single-element lists have no pairs, so they count as sorted.
    return asSequence().zipWithNext { a, b -> a >= b }.all { it }
}
