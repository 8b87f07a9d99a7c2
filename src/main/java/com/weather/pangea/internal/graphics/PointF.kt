/*
 * A float 2D point with subtraction and Euclidean length, so a distance is (a - b).length.
 */
package com.weather.pangea.internal.graphics

import kotlin.math.sqrt

internal class PointF(
    internal val x: Float,
    internal val y: Float
) {
    internal operator fun minus(other: PointF): PointF {
        return PointF(x - other.x, y - other.y)
    }

    internal val length: Float
        get() {
            return sqrt((x * x) + (y * y))
        }
}
