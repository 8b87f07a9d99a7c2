package com.weather.pangea.visual

/**
 * An immutable class containing style properties for polyline stroke in vector graphics rendering.
 *
 * Properties:
 * - Color
 * - Width
 * - Opacity (0.0-1.0)
 * - Blur
 *
 * Default values:
 * - color: Magenta
 * - width: 1.0
 * - opacity: 1.0
 * - blur: 0.0
 */
data class StrokeStyle(
    val color: Int = MAGENTA,
    val width: Double = 1.0,
    val opacity: Double = 1.0,
    val blur: Double = 0.0
) : Style {

    /**
     * These are the same checks the StrokeStyleOptions setters run. copy() goes through this
     * constructor too, so it throws on the same invalid values.
     */
    init {
        requireValidOpacity(opacity)
        requireNonNegative(width, "width")
        requireNonNegative(blur, "blur")
    }

    /**
     * Constructs a [StrokeStyle] from a [StrokeStyleOptions].
     */
    constructor(styleOptions: StrokeStyleOptions) : this(
        styleOptions.color,
        styleOptions.width,
        styleOptions.opacity,
        styleOptions.blur,
    )

    /**
     * This is built when the class is first loaded. The defaults pass the init checks, so it
     * cannot throw.
     */
    companion object {
        /** A [StrokeStyle] instance with all default values. */
        @JvmField
        val DEFAULT: StrokeStyle = StrokeStyle()
    }

    /**
     * Shows the color in hexadecimal instead of the raw Int that the data class toString would
     * print.
     */
    override fun toString(): String = "StrokeStyle(color=${color.hexadecimal}, width=$width, " +
            "opacity=$opacity, blur=$blur)"
}
