package com.weather.pangea.visual

/**
 * Defines the visual style for an isoline (aka contour or isocontour).
 */
public class IsolineStyleOptions {
    /**
     * The color of the line.
     */
    public var color: Int = CYAN

    /**
     * The width of the line.
     */
    public var width: Double = 1.0

    /**
     * Sets the [color].
     */
    public fun withColor(color: Int): IsolineStyleOptions = apply {
        this.color = color
    }

    /**
     * Sets the [width].
     */
    public fun withWidth(width: Double): IsolineStyleOptions = apply {
        // Unlike LineStyleOptions.width, there is no non-negative check, so any Double is stored.
        this.width = width
    }
}
