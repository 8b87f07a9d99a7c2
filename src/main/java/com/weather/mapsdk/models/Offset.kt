package com.weather.mapsdk.models

/**
 * An offset on screen, in pixels: [xPosition] to the right and [yPosition] down.
 */
data class Offset(val xPosition: Int, val yPosition: Int)
