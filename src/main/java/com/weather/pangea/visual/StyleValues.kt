package com.weather.pangea.visual

import android.graphics.Bitmap
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Point
import com.weather.pangea.geography.Distance

/**
 * An ARGB color int.
 */
typealias Color = Int

/**
 * An opacity from 0 to 1.
 */
typealias Alpha = Double

/**
 * A whole percentage from 0 to 100.
 */
typealias Percent = Int

internal val ALPHA_RANGE = DoubleRange(0.0, 1.0)
internal val CONTRAST_RANGE = DoubleRange(-1.0, 1.0)
internal val RESOLUTION_RANGE = DoubleRange(0.0, 1.0)
internal val DEFAULT_OFFSET = Point(0.0, 0.0)
internal val DEFAULT_TEXT_COLOR = BLACK
internal val DEFAULT_FONT = Font()
internal val MAGENTA_LITERAL = ColorLiteral(MAGENTA)
internal val MINIMUM_DISTANCE = Distance(0.0)

/**
 * Where on an item its position lies.
 */
enum class Anchor {
    CENTER,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}

/**
 * How lines of text line up with each other.
 */
enum class Alignment {
    LEFT,
    CENTER,
    RIGHT,
}

/**
 * The directions in which a background is stretched to fit its text.
 */
enum class Direction {
    NONE,
    HORIZONTAL,
    VERTICAL,
    BOTH,
}

enum class LineCap {
    BUTT,
    ROUND,
    SQUARE,
}

enum class LineJoin {
    NONE,
    BEVEL,
    ROUND,
    MITER,
}

/**
 * How raster data is sampled between its pixels.
 */
enum class Interpolation {
    NEAREST_NEIGHBOR,
    LINEAR,
}

/**
 * A font face; a null [family] stands for the map's default family.
 */
data class Font(val family: String? = null, val weight: Int? = null, val style: String? = null)

/**
 * A bitmap for the map's images, with the parts that may stretch around content such as text.
 */
data class Image(
    val bitmap: Bitmap,
    val contentArea: Bounds? = null,
    val horizontalStretchablePixels: List<IntRange> = emptyList(),
    val verticalStretchablePixels: List<IntRange> = emptyList(),
)

internal fun requireValidOpacity(opacity: Double) {
    require(opacity in ALPHA_RANGE) { "opacity, $opacity, must be in range $ALPHA_RANGE" }
}

internal fun requireScale(scale: Double) {
    require(scale >= 0.0) { "scale, $scale, cannot be negative" }
}

internal fun requireNonNegative(value: Double, propertyName: String) {
    require(value >= 0.0) { "$propertyName, $value, cannot be negative" }
}

internal fun requirePositive(value: Double, propertyName: String) {
    require(value > 0.0) { "$propertyName, $value, must be positive" }
}
