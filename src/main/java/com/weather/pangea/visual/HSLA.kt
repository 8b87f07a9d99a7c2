package com.weather.pangea.visual

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * HSLA palette step color specification.
 *
 * @property hue Hue angle in degrees from red. Valid range is 0 to 360 inclusive.
 * @property saturation Percent saturation of this color. Valid range is 0 to 100 inclusive.
 * @property lightness Percent lightness of this color. Valid range is 0 to 100 inclusive.
 * @property alpha Opacity. Valid range is 0.0 to 1.0 inclusive.
 */
data class HSLA @JvmOverloads internal constructor(
    val hue: Int,
    val saturation: Int,
    val lightness: Int,
    val alpha: Double = 1.0
) {
    init {
        requireColorDegree(hue, "hue")
        requirePercentRange(saturation, "saturation")
        requirePercentRange(lightness, "lightness")
        // Unlike HSB, the opacity is stored on the color and used by toColor.
        require(ALPHA_RANGE.contains(alpha)) { "alpha, $alpha, must be in range $ALPHA_RANGE" }
    }

    fun toColor(): Int {
        val s = saturation / 100.0

        val l = lightness / 100.0
        // c is the chroma, which peaks at 50 lightness. Hue 0, saturation 100 and lightness 50
        // give c=1, x=0, m=0, which is (255, 0, 0). Lightness 100 gives c=0 and m=1, which is
        // white.
        val c = (1 - abs(2 * l - 1)) * s
        val x = (1 - abs((hue / 60.0) % 2 - 1)) * c
        val m = l - c / 2

        val (r, g, b) = when {
            // Hue 360 lands here with x=0, so it gives the same red as hue 0.
            hue >= 300 -> Triple(c, 0.0, x)
            hue >= 240 -> Triple(x, 0.0, c)
            hue >= 180 -> Triple(0.0, x, c)
            hue >= 120 -> Triple(0.0, c, x)
            hue >= 60 -> Triple(x, c, 0.0)
            else -> Triple(c, x, 0.0)
        }

        return colorOfRgba(((r + m) * MAX_RGB_VALUE_INT).roundToInt(),
            ((g + m) * MAX_RGB_VALUE_INT).roundToInt(),
            ((b + m) * MAX_RGB_VALUE_INT).roundToInt(),
            alpha)
    }
}
