/*
 * Holds a mutable scale, which starts at the literal one, and a chainable setter for it.
 */
package com.weather.pangea.visual

class ImageScaleOptions {
    var scale: CalculatedDouble = DoubleLiteral.ONE

    fun withScale(scale: CalculatedDouble) = apply { this.scale = scale }
}
