/*
 * Mutable, chainable counterpart to StrokeStyle with the same defaults, which StrokeStyle's
 * secondary constructor copies field by field. Width, opacity and blur are stored through
 * precondition delegates that wrap the same checks StrokeStyle's init applies.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

class StrokeStyleOptions {
    var color: Int = MAGENTA

    var width: Double by PropertyDelegates.precondition(1.0) { value ->
        requireNonNegative(value, "width")
    }

    var opacity: Double by PropertyDelegates.precondition(1.0) { value ->
        requireValidOpacity(value)
    }

    var blur: Double by PropertyDelegates.precondition(0.0) { value ->
        requireNonNegative(value, "blur")
    }

    /**
     * Each with-method assigns through the property setter and returns this same instance.
     */
    fun withColor(color: Int): StrokeStyleOptions = apply { this.color = color }
    fun withWidth(width: Double): StrokeStyleOptions = apply { this.width = width }
    fun withOpacity(opacity: Double): StrokeStyleOptions = apply { this.opacity = opacity }
    fun withBlur(blur: Double): StrokeStyleOptions = apply { this.blur = blur }
}
