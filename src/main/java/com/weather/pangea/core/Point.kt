package com.weather.pangea.core

/**
 * A point on the screen, in pixels.
 */
data class Point(val x: Double, val y: Double)
