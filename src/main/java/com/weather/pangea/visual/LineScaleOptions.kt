package com.weather.pangea.visual

/**
 * A set of calculated values that scale the stylistic properties of a line.
 *
 * @see LineStyle
 */
public class LineScaleOptions {
    /**
     * The width (in pixels) of a line.
     */
    public var width: CalculatedDouble = DoubleLiteral.ONE

    /**
     * The distance (in pixels) the line is offset from the original line.
     * A positive value will offset the line to the right of the direction the line is drawn.
     */
    public var offset: CalculatedDouble = DoubleLiteral.ONE

    /**
     * The distance (in pixels) the line should be blurred.
     */
    public var blur: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Sets the [width].
     */
    public fun withWidth(width: CalculatedDouble): LineScaleOptions = apply {
        // Every property here, offset and blur included, defaults to DoubleLiteral.ONE. LineStyle
        // instead defaults offset and blur to zero.
        this.width = width
    }

    /**
     * Sets the [offset].
     */
    public fun withOffset(offset: CalculatedDouble): LineScaleOptions = apply {
        // There is no sign check, so a negative value offsets to the left.
        this.offset = offset
    }

    /**
     * Sets the [blur].
     */
    public fun withBlur(blur: CalculatedDouble): LineScaleOptions = apply {
        this.blur = blur
    }
}
