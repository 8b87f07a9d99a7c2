package com.weather.pangea.core

/**
 * A width and height, in pixels.
 */
data class Size(val width: Double, val height: Double) {
    constructor(width: Int, height: Int) : this(width.toDouble(), height.toDouble())
}
