/*
 * Tracks a millisecond range that only grows as positions or other intervals are added; the
 * isEmpty flag tells a real 0..0 range apart from one that has no position yet.
 */
package com.quaradex.camp.common

/**
 * A range of positions in milliseconds. One made with no bounds is empty (0..0) until the first
 * position is added.
 */
open class CampInterval() {
    var startPositionMsec: Long = 0
        private set
    var endPositionMsec: Long = 0
        private set
    /**
     * This turns false through the two-bound constructor or the first added position, and nothing
     * sets it back to true.
     */
    private var isEmpty = true

    /**
     * The bounds are taken as given, with no check that start is not after end.
     */
    constructor(startPositionMsec: Long, endPositionMsec: Long) : this() {
        this.startPositionMsec = startPositionMsec
        this.endPositionMsec = endPositionMsec
        isEmpty = false
    }

    val durationMsec: Long
        get() = endPositionMsec - startPositionMsec

    /**
     * The first position sets both bounds, so an empty interval given 500 becomes 500..500, not
     * 0..500.
     */
    fun expandToIncludePositionMsec(positionMsec: Long) {
        if (isEmpty) {
            startPositionMsec = positionMsec
            endPositionMsec = positionMsec
            isEmpty = false
        } else {
            startPositionMsec = minOf(startPositionMsec, positionMsec)
            endPositionMsec = maxOf(endPositionMsec, positionMsec)
        }
    }

    /**
     * Adding an empty interval changes nothing.
     */
    fun expandToIncludeInterval(interval: CampInterval) {
        if (!interval.isEmpty) {
            expandToIncludePositionMsec(interval.startPositionMsec)
            expandToIncludePositionMsec(interval.endPositionMsec)
        }
    }

    /**
     * The end is excluded: 100..200 contains 199 but not 200, and an empty interval contains
     * nothing.
     */
    fun containsPositionMsecExcludingEnd(positionMsec: Long): Boolean =
        !isEmpty && positionMsec >= startPositionMsec && positionMsec < endPositionMsec

    override fun toString(): String = "CampInterval{$startPositionMsec..$endPositionMsec}"
}
