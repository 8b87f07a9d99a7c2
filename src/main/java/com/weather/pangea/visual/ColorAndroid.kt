/*
 * Treats Color as a packed ARGB Int, reading and building its channels through
 * android.graphics.Color.
 */
package com.weather.pangea.visual

import kotlin.math.round
import android.graphics.Color as AndroidColor

val Color.r: Int get() = AndroidColor.red(this)
val Color.g: Int get() = AndroidColor.green(this)
val Color.b: Int get() = AndroidColor.blue(this)
/**
 * The 0–255 alpha byte is divided by MAX_RGBA_VALUE_DOUBLE to give a fraction.
 */
val Color.a: Alpha get() = AndroidColor.alpha(this) / MAX_RGBA_VALUE_DOUBLE

fun colorOfRgba(red: Int, green: Int, blue: Int, alpha: Alpha = 1.0): Color {
    require(red in 0..MAX_RGB_VALUE_INT) { "red, $red, is not range 0..255" }
    require(green in 0..MAX_RGB_VALUE_INT) { "green, $green, is not range 0..255" }
    require(blue in 0..MAX_RGB_VALUE_INT) { "blue, $blue, is not range 0..255" }
    require(alpha in 0.0..1.0) { "alpha, $alpha, is not range 0..1" }

    // Alpha is scaled to a byte and rounded half to even, so 0.5 × 255 = 127.5 becomes 128.
    return AndroidColor.argb(round(alpha.times(MAX_RGB_VALUE_INT)).toInt(), red, green, blue)
}

/**
 * Color is itself an Int here, so both conversions return the value unchanged.
 */
fun colorOfInt(colorInt: Int): Color = colorInt

val Color.colorInt: Int get() = this
