/*
 * Holds mutable text styling settings, each starting with a default. Size, opacity, maximum width,
 * line height and letter spacing use precondition delegates, so their check runs on every
 * assignment. The with methods assign through those same setters and return the same instance,
 * which lets calls chain on one object. Each call changes that object in place, so anything
 * already holding a reference sees the new values.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates

class TextStyleOptions {

    /**
     * Negative sizes are refused on assignment, and the initial value is 14.0.
     */
    var size: Double by PropertyDelegates.precondition(14.0) { requireNonNegative(it, "size") }

    var color: Int = DEFAULT_TEXT_COLOR

    var stroke: StrokeStyle? = null

    /**
     * Every opacity write, including one from withOpacity, passes through requireValidOpacity.
     */
    var opacity: Double by PropertyDelegates.precondition(1.0) { requireValidOpacity(it) }

    var rotation: Double = 0.0

    var offset: Point = DEFAULT_OFFSET

    var anchor: Anchor = Anchor.CENTER

    var alignment: Alignment = Alignment.CENTER

    var font: Font = DEFAULT_FONT

    /**
     * Zero and negative widths are refused, so 0.0 cannot be set here even though it is allowed
     * for letterSpacing.
     */
    var maximumWidth: Double by PropertyDelegates.precondition(10.0) { requirePositive(it, "maximumWidth") }

    var lineHeight: Double by PropertyDelegates.precondition(1.2) { requirePositive(it, "lineHeight") }

    var letterSpacing: Double by PropertyDelegates.precondition(0.0) { requireNonNegative(it, "letterSpacing") }

    var background: ImageStyle? = null

    var fit: Direction = Direction.NONE

    var padding: Padding = Padding.NONE

    /**
     * The assignment goes through the delegate, so withSize(-1.0) meets the same non-negative
     * check as setting size directly.
     */
    fun withSize(size: Double): TextStyleOptions {
        this.size = size
        return this
    }

    fun withColor(color: Int): TextStyleOptions {
        this.color = color
        return this
    }

    fun withStroke(stroke: StrokeStyle?): TextStyleOptions {
        this.stroke = stroke
        return this
    }

    fun withRotation(rotation: Double): TextStyleOptions {
        this.rotation = rotation
        return this
    }

    fun withOpacity(opacity: Double): TextStyleOptions {
        this.opacity = opacity
        return this
    }

    fun withOffset(offset: Point): TextStyleOptions {
        this.offset = offset
        return this
    }

    fun withAnchor(anchor: Anchor): TextStyleOptions {
        this.anchor = anchor
        return this
    }

    fun withAlignment(alignment: Alignment): TextStyleOptions {
        this.alignment = alignment
        return this
    }

    fun withFont(font: Font): TextStyleOptions {
        this.font = font
        return this
    }

    fun withMaximumWidth(maximumWidth: Double): TextStyleOptions {
        this.maximumWidth = maximumWidth
        return this
    }

    fun withLineHeight(lineHeight: Double): TextStyleOptions {
        this.lineHeight = lineHeight
        return this
    }

    fun withLetterSpacing(letterSpacing: Double): TextStyleOptions {
        this.letterSpacing = letterSpacing
        return this
    }

    fun withBackground(background: ImageStyle?): TextStyleOptions {
        this.background = background
        return this
    }

    fun withFit(fit: Direction): TextStyleOptions {
        this.fit = fit
        return this
    }

    fun withPadding(padding: Padding): TextStyleOptions {
        this.padding = padding
        return this
    }
}
