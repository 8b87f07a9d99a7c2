/*
 * Mutable height and base distances, both starting at MINIMUM_DISTANCE, with setters that return
 * this instance for chaining.
 */
package com.weather.pangea.visual

import com.weather.pangea.geography.Distance

class ExtrusionStyleOptions {
    var height: Distance = MINIMUM_DISTANCE
    var base: Distance = MINIMUM_DISTANCE

    fun withHeight(height: Distance) = apply { this.height = height }
    fun withBase(base: Distance) = apply { this.base = base }
}
