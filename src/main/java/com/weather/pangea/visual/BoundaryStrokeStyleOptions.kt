/*
 * Mutable stroke settings for a boundary, defaulting to magenta, fully opaque and width 1.0; each
 * setter assigns one field and returns this instance so calls chain.
 */
package com.weather.pangea.visual

class BoundaryStrokeStyleOptions {
    var color: CalculatedColor = ColorLiteral(MAGENTA)
    var opacity: CalculatedDouble = DoubleLiteral(1.0)
    var width: CalculatedDouble = DoubleLiteral(1.0)

    fun withColor(color: CalculatedColor) = apply { this.color = color }

    fun withOpacity(opacity: CalculatedDouble) = apply { this.opacity = opacity }

    fun withWidth(width: CalculatedDouble) = apply { this.width = width }
}
