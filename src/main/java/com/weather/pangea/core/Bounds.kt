package com.weather.pangea.core

/**
 * A screen rectangle whose [top] is the larger y value and [bottom] the smaller one.
 */
data class Bounds(val left: Double, val top: Double, val right: Double, val bottom: Double) {

    operator fun contains(point: Point): Boolean =
        point.x in left..right && point.y in bottom..top

    fun intersects(other: Bounds): Boolean =
        left <= other.right && other.left <= right && bottom <= other.top && other.bottom <= top

    /**
     * The four quarters of these bounds.
     */
    fun splitIntoQuads(): List<Bounds> {
        val midX = (left + right) / 2
        val midY = (top + bottom) / 2
        return listOf(
            Bounds(left, top, midX, midY),
            Bounds(midX, top, right, midY),
            Bounds(left, midY, midX, bottom),
            Bounds(midX, midY, right, bottom),
        )
    }
}

/**
 * An item of a [QuadTree] with its position.
 */
internal class PositionedItem<ElementT>(val item: ElementT, val position: Point)
