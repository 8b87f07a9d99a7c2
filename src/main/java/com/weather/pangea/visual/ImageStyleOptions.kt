/*
 * Mutable builder for ImageStyle with the same defaults. Each with method sets one field and
 * returns this, so calls can be chained before the options are passed to the ImageStyle
 * constructor.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates

class ImageStyleOptions {
    var source = ImageStyle.TRANSPARENT_SOURCE
    var anchor: Anchor = Anchor.CENTER
    var offset: Point = DEFAULT_OFFSET
    /**
     * The delegate runs the opacity check on each assignment, so a bad value is caught where it is
     * set rather than later, when ImageStyle is built.
     */
    var opacity: Double by PropertyDelegates.precondition(1.0) { requireValidOpacity(it) }
    var rotation: Double = 0.0
    var scale: Double by PropertyDelegates.precondition(1.0) { requireScale(it) }

    fun withSource(source: String) = apply { this.source = source }
    fun withAnchor(anchor: Anchor) = apply { this.anchor = anchor }
    fun withOffset(offset: Point) = apply { this.offset = offset }
    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }
    fun withRotation(rotation: Double) = apply { this.rotation = rotation }
    fun withScale(scale: Double) = apply { this.scale = scale }
}
