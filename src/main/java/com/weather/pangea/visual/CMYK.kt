/*
 * Holds a CMYK color as four percentages, each checked by requirePercentRange on construction, and
 * converts it to a packed RGBA color.
 */
package com.weather.pangea.visual

import kotlin.math.roundToInt

data class CMYK(val cyan: Percent, val magenta: Percent, val yellow: Percent, val black: Percent) {
    init {
        requirePercentRange(cyan, "cyan")
        requirePercentRange(magenta, "magenta")
        requirePercentRange(yellow, "yellow")
        requirePercentRange(black, "black")
    }

    fun toColor() = toColor(1.0)

    fun toColor(alpha: Double): Color {
        // Each channel is 255 × (1 − ink/100) × k; for example, cyan 50 with black 20 gives k 0.8
        // and red 127.5, which rounds to 128.
        val k = 1 - (black.toDouble() / 100)
        val r = (1 - (cyan.toDouble() / 100)) * MAX_RGB_VALUE_INT * k
        val g = (1 - (magenta.toDouble() / 100)) * MAX_RGB_VALUE_INT * k
        val b = (1 - (yellow.toDouble() / 100)) * MAX_RGB_VALUE_INT * k

        return colorOfRgba(r.roundToInt(), g.roundToInt(), b.roundToInt(), alpha)
    }
}
