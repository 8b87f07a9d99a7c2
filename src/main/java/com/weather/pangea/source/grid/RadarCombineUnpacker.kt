/*
 * Decodes combined radar bytes into floats, either as a whole grid or as a single value. Each
 * function first finds the byte offset of the requested time slot. It then reads one byte per
 * pixel and splits it into a 6-bit code and a 2-bit diff. The code is mapped through scale and
 * offset, and diff adds multiples of 100. The grid functions return a FloatArray or a big-endian
 * DataBuffer, and radarFloatAt decodes one index with the same layout.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.core.get
import com.weather.pangea.core.size
import com.weather.pangea.data.PackedPixelAlignment
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import kotlin.time.Instant

/**
 * Unpacks combined radar data.
 *
 * Packed format (per pixel):
 * ```
 *   code = (packed shr 2) and 0x3F       ; upper 6 bits
 *   diff = packed and 0x03               ; low 2 bits
 *   result = (code == nanValue ? 0 : code * scale + offset) + diff * 100
 * ```
 *
 * Returns null when [time] is not one of the data's times.
 */
public fun SunPackedData.unpackCombinedRadar(
    format: SunPackedFormat,
    time: Instant?,
): FloatArray? {
    // Empty data returns an empty array before the time lookup, so an unknown time still gives an
    // empty array rather than null.
    if (data.size == 0) return FloatArray(0)
    val bpp = format.bytesPerPixel
    val bitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        // A null time selects the first time slot; when times is empty the base pixel offset is
        // used unchanged.
        val idx = if (time == null) 0 else times.indexOf(time)
        if (idx < 0) return null
        format.pixelBitsOffset + idx * format.bitsPerTime
    }
    // Integer division drops any leftover bits, so an offset of 12 bits starts reading at byte 1.
    val byteOffset = bitsOffset / 8
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue

    val numPixels = when (format.pixelAlignment) {
        // Interleaved pixels fill the whole buffer, so 100 bytes at 2 bytes per pixel gives 50
        // pixels.
        PackedPixelAlignment.INTERLEAVED -> data.size / bpp
        // Stacked pixels are counted within one time slot's bit span.
        PackedPixelAlignment.STACKED -> format.bitsPerTime / format.bitsPerPixel
    }
    val result = FloatArray(numPixels)
    for (i in 0..<numPixels) {
        val base = i * bpp + byteOffset
        // Only the first byte at each pixel's position is decoded, whatever bytesPerPixel is.
        val packed = data[base].toUInt()

        // For byte 45, code is 11 and diff is 1; with scale 0.5 and offset 0 the result is 5.5 +
        // 100 = 105.5.
        val code = (packed shr 2) and 0x3FU
        val diff = packed and 0x03U

        // A nanValue code contributes 0, so the output is just diff * 100 and never NaN.
        val base100 = if (code == nanValue) {
            0.0
        } else {
            code.toDouble() * scale + offset
        }

        result[i] = (base100 + diff.toDouble() * 100.0).toFloat()
    }
    return result
}

/**
 * Like [unpackCombinedRadar], but writes the values as big-endian floats into a new [DataBuffer].
 */
@ExperimentalPangeaApi
public fun SunPackedData.unpackCombinedRadarToBuffer(
    format: SunPackedFormat,
    time: Instant?,
): DataBuffer? {
    if (data.size == 0) return DataBuffer(0)

    val bpp = format.bytesPerPixel
    val bitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        val idx = if (time == null) 0 else times.indexOf(time)
        if (idx < 0) return null
        format.pixelBitsOffset + idx * format.bitsPerTime
    }
    val byteOffset = bitsOffset / 8
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue

    val numPixels = when (format.pixelAlignment) {
        PackedPixelAlignment.INTERLEAVED -> data.size / bpp
        PackedPixelAlignment.STACKED -> format.bitsPerTime / format.bitsPerPixel
    }
    // Each pixel takes four bytes, and the floats are written in pixel order.
    return dataBuffer(numPixels * 4, Endian.BIG) {
        for (i in 0..<numPixels) {
            val base = i * bpp + byteOffset
            val packed = data[base].toUInt()
            val code = (packed shr 2) and 0x3FU
            val diff = packed and 0x03U
            val base100 = if (code == nanValue) 0.0 else code.toDouble() * scale + offset

            putFloat((base100 + diff.toDouble() * 100.0).toFloat())
        }
    }
}

/**
 * Extracts a single combined-radar float value for the given linear [index] from the packed
 * [SunPackedData.data].
 */
@ExperimentalPangeaApi
public fun SunPackedData.radarFloatAt(
    index: Int,
    format: SunPackedFormat,
    time: Instant? = null,
): Float {
    // Unlike the grid functions, empty data and an unknown time both give NaN here.
    if (data.size == 0) return Float.NaN
    val bpp = format.bytesPerPixel
    val bitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        val idx = if (time == null) 0 else times.indexOf(time)
        if (idx < 0) return Float.NaN
        format.pixelBitsOffset + idx * format.bitsPerTime
    }
    val byteOffset = bitsOffset / 8
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue

    // Uses the same stride and time offset as the grid functions, so index i matches element i of
    // their output.
    val base = index * bpp + byteOffset
    val packed = data[base].toUInt()
    val code = (packed shr 2) and 0x3FU
    val diff = packed and 0x03U
    val base100 = if (code == nanValue) 0.0 else code.toDouble() * scale + offset

    return (base100 + diff.toDouble() * 100.0).toFloat()
}
