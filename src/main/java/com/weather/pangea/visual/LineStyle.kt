package com.weather.pangea.visual

/**
 * A set of properties that define the stylistic properties of a line.
 *
 * @property color The color of the line.
 * @property width The width (in pixels) of a line.
 * @property opacity The line's opacity. This property value is a percentage value as a [Double] number from 0.0 to 1.0.
 * @property cap The shape of the line's endings when it comes to a stop.
 * @property join The shape where two segments of the line connect into each other.
 * @property dashArray The length of the visible parts of the line and the length of the gaps between them.
 * If `null`, the line does not have visible dashes and gaps.
 * @property pattern The name of the image used to create the pattern that fills the background of the line.
 * If `null`, the line has a plain color background.
 * @property blur The distance (in pixels) the line should be blurred.
 * @property offset The distance (in pixels) the line is offset from the original line.
 * A positive value will offset the line to the right of the direction the line is drawn.
 */
public data class LineStyle(
    public val color: Int = MAGENTA,
    public val width: Double = 1.0,
    public val opacity: Double = 1.0,
    public val cap: LineCap = LineCap.BUTT,
    public val join: LineJoin = LineJoin.NONE,
    public val dashArray: List<Double>? = null,
    public val pattern: String? = null,
    public val blur: Double = 0.0,
    public val offset: Double = 0.0,
) : Style {
    /**
     * Creates a line style from the provided [options].
     */
    public constructor(options: LineStyleOptions) : this(
        options.color,
        options.width,
        options.opacity,
        options.cap,
        options.join,
        options.dashArray,
        options.pattern,
        options.blur,
        options.offset,
    )

    /**
     * Runs for every instance, including copy() and the options constructor, so no LineStyle can
     * hold a negative width or blur or a bad dash array. Offset is left unchecked because negative
     * values shift the line left.
     */
    init {
        requireValidOpacity(opacity)
        requireNonNegative(width, "width")
        requireNonNegative(blur, "blur")
        requireValidDashArray(dashArray)
    }

    /**
     * Built from the constructor defaults: magenta, width 1, fully opaque, butt cap, no join, no
     * dashes, no pattern, no blur or offset.
     */
    public companion object {
        /**
         * The default line style.
         */
        @JvmField
        public val DEFAULT: LineStyle = LineStyle()
    }
}

/**
 * @throws IllegalArgumentException If the [dashArray] contains negative numbers.
 */
internal fun requireValidDashArray(dashArray: List<Double>?) {
    // Null and an empty list both mean no dashes, so neither is rejected.
    if (dashArray == null || dashArray.isEmpty()) {
        return
    }

    // Zero entries pass and only negatives fail, so [4.0, -1.0] is rejected. NaN also fails
    // because NaN >= 0.0 is false.
    require(dashArray.all { it >= 0.0 }) {
        "dashArray, [${dashArray.joinToString()}], cannot contain negative numbers"
    }
}
