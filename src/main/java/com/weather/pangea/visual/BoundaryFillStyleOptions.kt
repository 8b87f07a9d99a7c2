/*
 * Mutable fill settings for a boundary, defaulting to magenta, fully opaque and no pattern; each
 * setter assigns one field and returns this instance for chaining.
 */
package com.weather.pangea.visual

class BoundaryFillStyleOptions {
    var pattern: String? = null
    var color: CalculatedColor = ColorLiteral(MAGENTA)
    var opacity: CalculatedDouble = DoubleLiteral(1.0)

    fun withColor(color: CalculatedColor) = apply { this.color = color }

    fun withOpacity(opacity: CalculatedDouble) = apply { this.opacity = opacity }

    fun withPattern(pattern: String?) = apply { this.pattern = pattern }
}
