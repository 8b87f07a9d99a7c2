package com.weather.pangea.visual

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * HSB palette step color specification.
 *
 * @property hue Hue angle in degrees from red. Valid range is 0 to 360 inclusive.
 * @property saturation Percent saturation of this color. Valid range is 0 to 100 inclusive.
 * @property brightness Percent brightness of this color. Valid range is 0 to 100 inclusive.
 */
data class HSB internal constructor(val hue: Int, val saturation: Int, val brightness: Int) {
    init {
        requireColorDegree(hue, "hue")
        requirePercentRange(saturation, "saturation")
        requirePercentRange(brightness, "brightness")
    }

    /**
     * Fully opaque.
     */
    fun toColor(): Int = toColor(1.0)

    fun toColor(alpha: Double): Int {
        val b = brightness / 100.0
        val c = saturation / 100.0 * b
        // x is the middle channel. It rises and falls across each 60-degree sector. For example,
        // hue 120, saturation 100 and brightness 100 give c=1, x=0, m=0, which is (0, 255, 0).
        val x = (1 - abs((hue / 60.0) % 2 - 1)) * c
        val m = b - c

        val (r, g, blue) = when {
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
            ((blue + m) * MAX_RGB_VALUE_INT).roundToInt(),
            alpha)
    }
}
