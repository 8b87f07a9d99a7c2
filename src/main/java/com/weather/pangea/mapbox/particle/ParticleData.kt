package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.get
import com.weather.pangea.core.put
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI

/**
 * Turns a direction, the heading the flow goes to clockwise from north, into the angle from the
 * x axis: a heading of 0 points along y, one of 90 degrees along x.
 */
internal const val DIRECTION_OFFSET_RADIANS = PI / 2

/**
 * Combines the buffers of one tile's components (such as speed and direction, and an optional
 * style) into the buffer the particle renderer reads; null when they cannot be combined.
 */
interface ParticleDataCombiner {
    fun combine(buffer1: DataBuffer, buffer2: DataBuffer, styleBuffer: DataBuffer?): DataBuffer?
}

/** The float at [offset] as downloaded, in network (big-endian) byte order. */
internal fun ByteArray.getFloat(offset: Int): Float = ByteBuffer.wrap(this).getFloat(offset)

/** Writes [value] at [offset] with its bytes flipped to the renderer's little-endian order. */
internal fun ByteArray.putFloatFlipped(value: Float, offset: Int) {
    ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).putFloat(offset, value)
}

/**
 * Copies the style floats of [styleBuffer], a [dimension] by [dimension] grid, into [resultBuffer]
 * from byte [offset] on, rows in reverse order and bytes flipped, as the speed and direction
 * components are written.
 */
internal fun putStyleBytes(styleBuffer: DataBuffer, dimension: Int, offset: Int, resultBuffer: DataBuffer) {
    val rowBytes = dimension * 4
    val inputRow = ByteArray(rowBytes)
    val outputRow = ByteArray(rowBytes)
    for (row in 0 until dimension) {
        styleBuffer.get(inputRow, row * rowBytes)
        for (byteOffset in 0 until rowBytes step 4) {
            outputRow.putFloatFlipped(inputRow.getFloat(byteOffset), byteOffset)
        }
        resultBuffer.put(outputRow, offset + (dimension - row - 1) * rowBytes, rowBytes)
    }
}
