package com.weather.pangea.core

/**
 * A point on the screen, in pixels.
 */
data class Point(val x: Double, val y: Double) {
    /**
     * The squared distance to [other], cheaper than the distance and in the same order.
     */
    fun distanceSquared2D(other: Point): Double = (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y)
}
