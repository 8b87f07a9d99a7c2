/*
 * Mutable, chainable settings for particle lines: width and length go through a precondition
 * delegate from PropertyDelegates with the validators below, color defaults to MAGENTA_LITERAL,
 * and each with-method sets one field and returns this.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PropertyDelegates

@ExperimentalPangeaApi class ParticleLineStyleOptions {
    var width by PropertyDelegates.precondition(1.0, ::validateWidth)
    var length by PropertyDelegates.precondition(0.5, ::validateLength)
    var color: CalculatedColor = MAGENTA_LITERAL

    fun withWidth(width: Double): ParticleLineStyleOptions {
        this.width = width
        return this
    }

    fun withLength(length: Double): ParticleLineStyleOptions {
        this.length = length
        return this
    }

    fun withColor(color: CalculatedColor): ParticleLineStyleOptions {
        this.color = color
        return this
    }
}

private fun validateWidth(width: Double) {
    requirePositive(width, "width")
}

private fun validateLength(length: Double) {
    // Length is a fraction, so values from 0.0 to 1.0 inclusive are accepted.
    require(length in 0.0..1.0) {
        "length must be in range, 0.0 <= $length <= 1.0"
    }
}
