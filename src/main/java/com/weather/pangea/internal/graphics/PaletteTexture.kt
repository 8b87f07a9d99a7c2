/*
 * Turns a Palette into a one-row RGBA texture and records the value range and step count the
 * shader needs to look colors up in it. toTexture sizes the row from the value span and the
 * palette precision, createColorData fills it run by run for each pair of adjacent color stops,
 * and the caller's factory turns the bytes into a Texture.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.a
import com.weather.pangea.visual.alphaInt
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

/**
 * Row width is a power-of-two multiple of 1024 texels, never above 8192.
 */
private const val MAXIMUM_PALETTE_WIDTH = 8192
private const val BASE_PALETTE_WIDTH = 1024.0
private const val MAX_RGB_VALUE = 255.0

/**
 * A palette drawn into a one-row texture: the values from [minimumStep] to [maximumStep] are
 * spread over [steps] steps.
 */
internal data class PaletteTexture(
    val texture: Texture,
    val minimumStep: Double,
    val maximumStep: Double,
    val steps: Double
)

internal fun Palette.toTexture(
    createTexture: (DataBuffer, Int, Int) -> Texture
): PaletteTexture {
    val minimum = this.colors.first().value
    val maximum = this.colors.last().value
    val range = ceil((maximum - minimum))
    val precision = (this.precision + 1) * range
    /**
     * Width doubles for each full 1024 of precision. With stops from 0 to 75 and palette precision
     * 0, precision is 75 and width is 1024. Precision 2500 gives 2^2 * 1024 = 4096, and anything
     * from 3072 up reaches the 8192 cap.
     */
    val width = (
        2.0.pow(floor(precision / BASE_PALETTE_WIDTH)) * BASE_PALETTE_WIDTH
        )
        .toInt()
        .coerceAtMost(MAXIMUM_PALETTE_WIDTH)
    val colorData = createColorData(this, width, minimum, maximum)
    /**
     * steps carries the unrounded precision, not the width; the shader snaps values to that many
     * buckets.
     */
    return PaletteTexture(
        texture = createTexture(colorData, width, 1),
        minimumStep = minimum,
        maximumStep = maximum,
        steps = precision
    )
}

// Writes RGBA bytes with the color channels premultiplied by alpha.
private fun createColorData(
    palette: Palette,
    width: Int,
    min: Double,
    max: Double,
): DataBuffer {
    // Four bytes per texel. Runs are written in order, and each pair's end is computed exactly
    // like the next pair's start, so the runs join without gaps and cover texels 0 to width when
    // stop values ascend.
    return dataBuffer(4 * width, platformEndianness) {
        palette.colors.windowed(2).forEach {
            val first = it[0]
            val last = it[1]

            // Stop values scale to texel indices. With stops 0, 10 and 20 and width 1024, the two
            // pairs cover texels 0 to 511 and 512 to 1023.
            val start = normalize(first.value, min, max).times(width).toInt()
            val end = normalize(last.value, min, max).times(width).toInt()

            // Linear interpolation blends from one stop to the next across the run. Any other
            // interpolation fills the run with the first stop's color, so each stop's color begins
            // exactly at its own position.
            if(palette.interpolation == StepListInterpolation.LINEAR) {
                val r1 = first.color.r
                val g1 = first.color.g
                val b1 = first.color.b
                val a1 = first.color.alphaInt.toDouble()

                val r2 = last.color.r
                val g2 = last.color.g
                val b2 = last.color.b
                val a2 = last.color.alphaInt.toDouble()

                for (i in start until end) {
                    // v runs from 0 up to just below 1, so the second stop's color is reached only
                    // at the first texel of the next run.
                    val v = normalize(i.toDouble(), start.toDouble(), end.toDouble())
                    // Alpha is blended on the 0 to 255 scale, then divided by 255 to premultiply
                    // the blended channels.
                    val a = a1 + ((a2 - a1) * v)
                    val ar = a / MAX_RGB_VALUE
                    val r = ((r1 + (r2 - r1) * v) * ar).toInt().toUByte()
                    val g = ((g1 + (g2 - g1) * v) * ar).toInt().toUByte()
                    val b = ((b1 + (b2 - b1) * v) * ar).toInt().toUByte()

                    putUByte(r)
                    putUByte(g)
                    putUByte(b)
                    putUByte(a.toInt().toUByte())
                }
            } else {
                // Here alpha is a fraction: the channels are scaled by it, and the stored alpha
                // byte is a times 255.
                val a = first.color.a
                val r = (first.color.r * a).toInt().toUByte()
                val g = (first.color.g * a).toInt().toUByte()
                val b = (first.color.b * a).toInt().toUByte()

                for (i in start until end) {
                    putUByte(r)
                    putUByte(g)
                    putUByte(b)
                    putUByte(((1.0 * a) * 255).toInt().toUByte())
                }
            }
        }
    }
}

/**
 * Maps minimum to 0 and maximum to 1, linearly in between.
 */
private fun normalize(value: Double, minimum: Double, maximum: Double): Double =
    (value - minimum) / (maximum - minimum)
