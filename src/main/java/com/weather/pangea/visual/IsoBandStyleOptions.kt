package com.weather.pangea.visual

/**
 * Defines the color for an active band.
 */
public class IsoBandStyleOptions {
    /**
     * The color of the band in the form of a RGB integer including alpha channel values.
     */
    public var color: Int = CYAN

    /**
     * Sets the [color].
     */
    public fun withColor(color: Int): IsoBandStyleOptions = apply {
        // There is no range check, so any Int, alpha included, is stored.
        this.color = color
    }
}
