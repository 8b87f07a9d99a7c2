package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

/**
 * A set of properties that define the stylistic properties of a line.
 */
public class LineStyleOptions {
    /**
     * The color of the line.
     */
    public var color: Int = MAGENTA

    /**
     * The width (in pixels) of a line.
     */
    public var width: Double by PropertyDelegates.precondition(1.0) { requireNonNegative(it, "width") }

    /**
     * The line's opacity. This property value is a percentage value as a [Double] number from 0.0 to 1.0.
     */
    public var opacity: Double by PropertyDelegates.precondition(1.0) { requireValidOpacity(it) }

    /**
     * The shape of the line's endings when it comes to a stop.
     */
    public var cap: LineCap = LineCap.BUTT

    /**
     * The shape where two segments of the line connect into each other.
     */
    public var join: LineJoin = LineJoin.NONE

    /**
     * The length of the visible parts of the line and the length of the gaps between them.
     * If `null`, the line does not have visible dashes and gaps.
     */
    public var dashArray: List<Double>? by PropertyDelegates.precondition(null) { requireValidDashArray(it) }

    /**
     * The name of the image used to create the pattern that fills the background of the line.
     * If `null`, the line has a plain color background.
     */
    public var pattern: String? = null

    /**
     * The distance (in pixels) the line should be blurred.
     */
    public var blur: Double by PropertyDelegates.precondition(0.0) { requireNonNegative(it, "blur") }

    /**
     * The distance (in pixels) the line is offset from the original line.
     * A positive value will offset the line to the right of the direction the line is drawn.
     */
    public var offset: Double = 0.0

    /**
     * Sets the [color].
     */
    public fun withColor(color: Int): LineStyleOptions = apply {
        // Color is not validated, so any Int is accepted.
        this.color = color
    }

    /**
     * Sets the [width].
     */
    public fun withWidth(width: Double): LineStyleOptions = apply {
        // The precondition delegate checks on assignment, so a negative width throws at this call.
        this.width = width
    }

    /**
     * Sets the [opacity].
     */
    public fun withOpacity(opacity: Double): LineStyleOptions = apply {
        // Checked on assignment by requireValidOpacity, so a value outside 0.0 to 1.0 fails here,
        // not later when a LineStyle is built.
        this.opacity = opacity
    }

    /**
     * Sets the [cap].
     */
    public fun withCap(cap: LineCap): LineStyleOptions = apply {
        this.cap = cap
    }

    /**
     * Sets the [join].
     */
    public fun withJoin(join: LineJoin): LineStyleOptions = apply {
        this.join = join
    }

    /**
     * Sets the [dashArray].
     */
    public fun withDashArray(dashArray: List<Double>?): LineStyleOptions = apply {
        // Passing null clears the dashes. A list with a negative or NaN entry is rejected by
        // requireValidDashArray.
        this.dashArray = dashArray
    }

    /**
     * Sets the [pattern].
     */
    public fun withPattern(pattern: String?): LineStyleOptions = apply {
        // The name is stored as given, and no check is made here that such an image exists.
        this.pattern = pattern
    }

    /**
     * Sets the [blur].
     */
    public fun withBlur(blur: Double): LineStyleOptions = apply {
        // Checked the same way as width, so blur must not be negative.
        this.blur = blur
    }

    /**
     * Sets the [offset].
     */
    public fun withOffset(offset: Double): LineStyleOptions = apply {
        // Offset takes either sign, so it has no precondition.
        this.offset = offset
    }
}
