package com.weather.pangea.source.grid

import com.weather.pangea.source.Source

/**
 * A source of gridded data values, such as temperature or wind speed, in its [units].
 */
abstract class GridSource(id: String) : Source(id) {
    /**
     * The units of the values, such as a speed or direction unit; null when unknown.
     */
    abstract val units: Any?
}
