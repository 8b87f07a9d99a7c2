/*
 * Converts packed color integers to and from hexadecimal strings, HSL, HSB and CMYK forms, and
 * checks degree and percent inputs. Hex parsing strips the `#`, expands three- and four-digit
 * forms, and pulls out each channel by shifting right 16, 8 or 24 bits and masking with 0xFF
 * before passing the channels to colorOfRgba. The HSL and HSB conversions share one hue formula,
 * computed on channels scaled to 0..1, and round their results to whole degrees and percents.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.wrap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

const val RED_POSITION = 16
const val GREEN_POSITION = 8
const val ALPHA_POSITION: Int = 24
const val MAX_RGB_VALUE_INT: Int = 255
const val MAX_RGBA_VALUE_DOUBLE: Double = 255.0
const val MAX_ALPHA_VALUE: Double = 1.0
const val HUE_MULTIPLIER = 60.0
private const val MAX_HUE = 360.0

val RED = colorOfInt(-0x10000)
val GREEN = colorOfInt(-0xff0100)
val BLUE = colorOfInt(-0xffff01)
val BLACK = colorOfInt(-0x1000000)
val WHITE = colorOfInt(-0x1)
val GRAY = colorOfInt(-0x7f7f80)
val TRANSPARENT = colorOfInt(0x00000000)
val CYAN = colorOfInt(-0xff0001)
val MAGENTA = colorOfInt(-0xff01)
val YELLOW = colorOfInt(-0x100)
val PURPLE = colorOfInt(-0x7fff80)
val ORANGE = colorOfInt(-0x5B00)
val OLIVE = colorOfInt(-0x7f8000)
val TEAL = colorOfInt(-0xff7f80)

private const val FULL_HEX_LENGTH_WITH_ALPHA = 8
private const val FULL_HEX_LENGTH_WITHOUT_ALPHA = 6

private val SHORT_HEX_LENGTHS: Set<Int> = hashSetOf(3, 4)
private val VALID_HEX_LENGTHS: Set<Int> = hashSetOf(3, 4, FULL_HEX_LENGTH_WITHOUT_ALPHA, FULL_HEX_LENGTH_WITH_ALPHA)

private val DEGREE_RANGE = 0..360
private val PERCENT_RANGE = 0..100

/**
 * Multiplies `a` by 255, truncates toward zero, then clamps to 0..255; an `a` of 0.5 gives 127.5,
 * which becomes 127.
 */
val Int.alphaInt: Int
    get() = (a * MAX_RGB_VALUE_INT).toInt().coerceIn(0, MAX_RGB_VALUE_INT)

fun colorOfHexadecimal(hexadecimal: String): Int {
    var hex = hexadecimal.removePrefix("#")
    if (hex.isEmpty()) {
        throw IllegalArgumentException("hexadecimal must be not empty")
    }
    // Only lengths 3, 4, 6 and 8 pass this check, so a five-digit string such as "#12345" throws
    // here.
    if (hex.length !in VALID_HEX_LENGTHS) {
        throw IllegalArgumentException("hexadecimal, $hexadecimal, does not have the correct format. Should be on of following: " +
            "AARRGGBB, RRGGBB, ARGB, or RGB with or without the `#`")
    }

    // Expand short forms by doubling each digit, e.g. "F0A" -> "FF00AA"
    if (hex.length in SHORT_HEX_LENGTHS) {
        hex = buildString {
            hex.forEach {
                append(it)
                append(it)
            }
        }
    }

    // Parsing goes through Long because eight-digit values above 7FFFFFFF do not fit in an Int.
    // toInt keeps the low 32 bits, so "FF000000" becomes -16777216 and its top byte still holds
    // 0xFF.
    val hexValue = hex.toLong(radix = 16).toInt()

    return colorOfRgba(
        red = hexValue shr RED_POSITION and 0xFF,
        green = hexValue shr GREEN_POSITION and 0xFF,
        blue = hexValue and 0xFF,
        alpha = when (hex.length) {
            // Six digits carry no top byte, so the alpha is 1.0. A three-digit input has already
            // grown to six digits and is treated the same way. Four digits grow to eight, so
            // "8F00" becomes "88FF0000", giving an alpha of 0x88 / 255, about 0.533.
            FULL_HEX_LENGTH_WITHOUT_ALPHA -> 1.0
            else -> (hexValue shr ALPHA_POSITION and 0xFF) / MAX_RGBA_VALUE_DOUBLE
        }
    )
}

fun Int.toHsla(): HSLA {
    // Normalize RGB values
    val r = r.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val g = g.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val b = b.toDouble() / MAX_RGBA_VALUE_DOUBLE

    val max = max(r, max(g, b))
    val min = min(r, min(g, b))
    val delta = max - min

    // The hue sector depends on which channel is largest. In the red branch, % 6 can leave a
    // negative value, which wrap(0.0, 360.0) handles later; for example r=1, g=0, b=0.5 gives -0.5
    // * 60 = -30 before wrapping.
    val hue = when {
        // Equal max and min means a gray with delta 0, so this case comes first to avoid dividing
        // by zero.
        max == min -> 0.0
        max == r -> (((g - b) / delta) % 6)
        max == g -> ((b - r) / delta) + 2
        else -> ((r - g) / delta) + 4
    } * HUE_MULTIPLIER
    val lightness = (max + min) / 2
    // When delta is above zero, max + min lies strictly between 0 and 2, so the denominator is
    // never zero. Pure red gives lightness 0.5 and saturation 1 / (1 - 0) = 1, which becomes 100.
    val saturation = when (delta) {
        0.0 -> 0.0
        else -> delta / (1.0 - abs((2 * lightness) - 1))
    }

    return HSLA(
        hue = hue.wrap(0.0, MAX_HUE).roundToInt(),
        saturation = (saturation * 100).roundToInt(),
        lightness = (lightness * 100).roundToInt(),
        alpha = a
    )
}

fun Int.toHsb(): HSB {
    // Normalize RGB values
    val r = r.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val g = g.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val b = b.toDouble() / MAX_RGBA_VALUE_DOUBLE

    val max = max(r, max(g, b))
    val min = min(r, min(g, b))
    val delta = max - min

    val hue = when {
        max == min -> 0.0
        max == r -> (((g - b) / delta) % 6)
        max == g -> ((b - r) / delta) + 2
        else -> ((r - g) / delta) + 4
    } * HUE_MULTIPLIER
    val brightness = max
    // A max of 0 only happens when r, g and b are all 0, and this case keeps delta / max from
    // dividing by zero.
    val saturation = when (max) {
        0.0 -> 0.0
        else -> delta / max
    }

    return HSB(
        hue = hue.wrap(0.0, MAX_HUE).roundToInt(),
        saturation = (saturation * 100).roundToInt(),
        brightness = (brightness * 100).roundToInt()
    )
}

/**
 * Each channel not passed in keeps the receiver's own value, and the result is rebuilt through
 * colorOfRgba.
 */
fun Int.copy(red: Int = r, green: Int = g, blue: Int = b, alpha: Double = a) =
    colorOfRgba(red, green, blue, alpha)

fun Int.toCmyk(): CMYK {
    // Normalize RGB values
    val r = r.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val g = g.toDouble() / MAX_RGBA_VALUE_DOUBLE
    val b = b.toDouble() / MAX_RGBA_VALUE_DOUBLE
    // k is 1 minus the brightest channel, so it reaches 1 only when all three channels are 0. That
    // case returns early, because noneBlack would otherwise be zero. For r=1, g=0.5, b=0 the
    // result is k=0, c=0, m=50, y=100.
    val k = 1.0 - max(r, max(g, b))
    if (k >= 1.0) return CMYK(0, 0, 0, 100)
    val noneBlack = 1.0 - k
    val c = ((noneBlack - r) / noneBlack) * 100.0
    val m = ((noneBlack - g) / noneBlack) * 100.0
    val y = ((noneBlack - b) / noneBlack) * 100.0
    val black = k * 100.0
    return CMYK(c.roundToInt(), m.roundToInt(), y.roundToInt(), black.roundToInt())
}

val Int.hexadecimal: String
    get() {
        // toUInt makes a color with its top bit set print without a minus sign. When `a` is 1.0,
        // drop(2) removes the leading two digits to give RRGGBB. Otherwise short strings are
        // left-padded to eight digits, so "ff00" becomes "0000ff00".
        val hex = colorInt.toUInt().toString(radix = 16)
        val fullHex = when (a) {
            1.0 -> hex.drop(2)
            else -> when {
                hex.length < FULL_HEX_LENGTH_WITH_ALPHA -> "0".repeat(FULL_HEX_LENGTH_WITH_ALPHA - hex.length) + hex
                else -> hex
            }
        }
        return "#$fullHex"
    }

val Int.debugString get() = "Color { $hexadecimal }"

/**
 * Returns the degree unchanged so the call can be used inline in an assignment. The range is
 * inclusive, so 360 passes, while 361 makes require throw IllegalArgumentException.
 */
fun requireColorDegree(degree: Int, propertyName: String) = run {
    require(degree in DEGREE_RANGE) {
        "Invalid $propertyName, $degree, value must be in range $DEGREE_RANGE"
    }
    degree
}

/**
 * Works the same way as the degree check but over the inclusive range 0..100.
 */
fun requirePercentRange(percent: Int, propertyName: String) = run {
    require(percent in PERCENT_RANGE) {
        "Invalid $propertyName, $percent, value must be in range $PERCENT_RANGE"
    }
    percent
}

/**
 * Reads the top byte as alpha over 255, so 0x80 gives about 0.502, and the other bytes as red,
 * green and blue.
 */
fun getColorOfInt(colorInt: Int) = run {
    val red = (colorInt shr RED_POSITION) and 0xFF
    val green = (colorInt shr GREEN_POSITION) and 0xFF
    val blue = colorInt and 0xFF
    val alpha = ((colorInt shr ALPHA_POSITION) and 0xFF) / MAX_RGBA_VALUE_DOUBLE
    colorOfRgba(red, green, blue, alpha)
}
