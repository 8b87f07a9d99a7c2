package com.weather.pangea.data

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.core.get
import com.weather.pangea.core.release
import com.weather.pangea.core.retain
import com.weather.pangea.core.size
import kotlin.math.ceil
import kotlin.math.min
import kotlin.time.Instant

/**
 * Packed data consists of a [DataBuffer] encoded according to [SunPackedFormat].
 *
 * See [SunPackedFormat] for the different available formats.
 *
 * @param data The raw data to be unpacked.
 * @param times The times stored in the data. The order of the times is used for indexing the morph times etc.
 */
@ExperimentalPangeaApi
class SunPackedData(
    val data: DataBuffer,
    val times: List<Instant?> = emptyList(),
) {
    /**
     * Unpack the data using the specified format.
     *
     * @param format The format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting float array.
     */
    fun unpack(format: SunPackedFormat, time: Instant? = null): FloatArray? {
        // Without times there is only one time slot, so the interleaved path is used whatever
        // pixelAlignment says, and time is ignored.
        return if (times.isEmpty())
            unpackInterleaved(format, time)
        else
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> unpackInterleaved(format, time)
                PackedPixelAlignment.STACKED -> unpackStacked(format, time)
            }
    }

    /**
     * The packed-interleaved version of the function that works for predominantly sub-byte formats.
     *
     * Only grabs the required bytes and uses near branchless bitwise operations to extract the final values.
     *
     * @param format The format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting float array.
     */
    @Suppress("DuplicatedCode")
    private fun unpackInterleaved(format: SunPackedFormat, time: Instant?): FloatArray? {
        // Empty data returns an empty array before the time lookup, so an unknown time gives an
        // empty result here rather than null.
        if (data.size == 0) return floatArrayOf()

        // In the interleaved layout a pixel's values for all times sit together in bytesPerPixel
        // bytes.
        val pixelSize = format.bytesPerPixel.toInt()

        val bitOffset =
            if (times.isEmpty()) {
                // Only one unnamed time
                format.pixelBitsOffset
            } else {
                // Multiple times with an associated list of times
                val morph = if (time == null) 0 else times.indexOf(time)
                // A time not in times gives null. A null time selects the first entry.
                if (morph < 0) return null
                // Each later time sits bitsPerTime further into the pixel record.
                format.pixelBitsOffset + format.bitsPerTime.toInt() * morph
            }

        // Example: bitOffset 11 and bits 6 give byteOffset 1, dataSize 9, dataByteSize 2 and
        // bitShift 7. The value is then read from a 16-bit big-endian window over two bytes.
        val byteOffset = bitOffset / 8
        // This counts the bits to skip in the first byte plus the value bits. It must stay at most
        // 32 so the combined bytes fit in a UInt.
        val dataSize = bitOffset % 8 + format.bits.toInt()
        val dataByteSize = ceil(dataSize.toDouble() / 8).toInt()
        val bitShift = dataByteSize * 8 - dataSize

        // The shift is done in Long because bits of 32 then gives 0xFFFFFFFF, while an Int shift
        // by 32 would wrap and give 0.
        val mask = ((1L shl format.bits.toInt()) - 1).toUInt()
        // Trailing bytes that don't make up a whole pixel are dropped.
        val dataPixels = data.size / pixelSize
        val dataScale = format.scale
        val dataOffset = format.offset
        val dataNaN = format.nanValue

        return FloatArray(dataPixels) { pixel ->
            // Load the raw bytes for a pixel and combine them as a UInt value.
            // Shift and mask to get out just our pixel's data.
            var uintBits = 0u
            for (index in 0 until dataByteSize) {
                val octet = data[pixel * pixelSize + byteOffset + index].toUInt() and 0xFFu
                // Bytes are combined most significant first, so the value is read big-endian
                // across byte boundaries.
                uintBits = uintBits or (octet shl (dataByteSize - index - 1) * 8)
            }
            // Shifting out the bitShift trailing bits and masking strips the neighbouring fields
            // on both sides.
            val uintValue = (uintBits shr bitShift) and mask

            // The NaN sentinel is matched on the raw unsigned value, before scale and offset are
            // applied.
            if (uintValue == dataNaN) {
                Float.NaN
            } else {
                (uintValue.toFloat() * dataScale + dataOffset).toFloat()
            }
        }
    }

    /**
     * The packed-stacked implementation of the function that works for standard formats.
     *
     * @param format The format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting float array.
     */
    @Suppress("DuplicatedCode")
    private fun unpackStacked(format: SunPackedFormat, time: Instant?): FloatArray? {
        // Empty data is checked before the time lookup, so an unknown time still gives an empty
        // array.
        if (data.size == 0) return floatArrayOf()

        // Multiple times with an associated list of times
        val morph = if (time == null) 0 else times.indexOf(time)
        if (morph < 0) return null

        // In the stacked layout pixelSize is in bits, and each time's pixels form a contiguous run
        // of bitsPerTime bits.
        val pixelSize = format.bitsPerPixel.toInt()
        // The pixel count comes from the format, not from data.size.
        val dataPixels = format.bitsPerTime.toInt() / pixelSize
        val dataSize = format.bits.toInt()
        val dataScale = format.scale
        val dataNaN = format.nanValue
        val dataOffset = format.offset

        return FloatArray(dataPixels) { pixel ->
            // Load the raw bytes for a pixel and combine them as a UInt value.
            // Extract out just our pixel's data.
            var uintValue = 0u
            var bitIndex = 0

            while (bitIndex < dataSize) {  // Bits per pixel
                // This is the absolute bit position: the time block, then the format offset, then
                // the pixel, then the bits already read.
                val offset = morph * format.bitsPerTime.toInt() + format.pixelBitsOffset + pixel * pixelSize + bitIndex  // In bit-space
                val byteOffset = offset / 8
                // Shift is the number of bits left in the current byte from offset, so each pass
                // stops at a byte boundary. Example: 10 bits starting at bit 13 first take the low
                // 3 bits of byte 1 as value bits 9..7, then the top 7 bits of byte 2 as bits 6..0.
                val shift = 8 - offset % 8
                val numBits = min(dataSize - bitIndex, shift)

                val dataValue = data[byteOffset].toUInt() and 0xFFu
                val mask = ((1L shl numBits) - 1).toUInt()
                val useBits = (dataValue shr (shift - numBits)) and mask

                // Chunks are filled in from the most significant end down.
                uintValue = uintValue or (useBits shl (dataSize - bitIndex - numBits))
                bitIndex += numBits
            }

            if (uintValue == dataNaN) {
                Float.NaN
            } else {
                (uintValue.toFloat() * dataScale + dataOffset).toFloat()
            }
        }
    }

    /**
     * Unpack the data using the specified format, returns a [DataBuffer] that can be easily
     * interpreted as a float array.
     *
     * @param format The unpack format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting data buffer.
     */
    fun unpackToBuffer(format: SunPackedFormat, time: Instant? = null): DataBuffer? {
        return if (times.isEmpty())
            unpackToBufferInterleaved(format, time)
        else
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> unpackToBufferInterleaved(format, time)
                PackedPixelAlignment.STACKED -> unpackToBufferStacked(format, time)
            }
    }

    /**
     * The packed-interleaved version of the function that works for predominantly sub-byte formats.
     *
     * Only grabs the required bytes and uses near branchless bitwise operations to extract the final values.
     *
     * @param format The format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting buffer, can be reinterpreted as a big-endian float32 array.
     */
    @Suppress("DuplicatedCode")
    private fun unpackToBufferInterleaved(format: SunPackedFormat, time: Instant?): DataBuffer? {
        // Empty data returns an empty buffer before the time lookup, so an unknown time gives an
        // empty buffer rather than null.
        if (data.size == 0) return DataBuffer(0)

        val pixelSize = format.bytesPerPixel.toInt()

        val bitOffset =
            if (times.isEmpty()) {
                // Only one unnamed time
                format.pixelBitsOffset
            } else {
                // Multiple times with an associated list of times
                val morph = if (time == null) 0 else times.indexOf(time)
                if (morph < 0) return null
                format.pixelBitsOffset + format.bitsPerTime * morph
            }

        val byteOffset = bitOffset / 8
        val dataSize = bitOffset % 8 + format.bits.toInt()
        val dataByteSize = ceil(dataSize.toDouble() / 8).toInt()
        val bitShift = dataByteSize * 8 - dataSize

        val mask = ((1L shl format.bits.toInt()) - 1).toUInt()
        val dataPixels = data.size / pixelSize
        val dataScale = format.scale
        val dataOffset = format.offset
        val dataNaN = format.nanValue

        // Each pixel writes exactly one 4-byte float, which matches the size allocated here.
        // Readers must treat the buffer as big-endian float32.
        return dataBuffer(dataPixels * Float.SIZE_BYTES, Endian.BIG) {
            for (pixel in 0 until dataPixels) {
                // Load the raw bytes for a pixel and combine them as a UInt value.
                // Shift and mask to get out just our pixel's data.
                var uintBits = 0u
                for (index in 0 until dataByteSize) {
                    val octet = data[pixel * pixelSize + byteOffset + index].toUInt() and 0xFFu
                    uintBits = uintBits or (octet shl (dataByteSize - index - 1) * 8)
                }
                val uintValue = (uintBits shr bitShift) and mask

                putFloat(
                    if (uintValue == dataNaN) {
                        Float.NaN
                    } else {
                        (uintValue.toFloat() * dataScale + dataOffset).toFloat()
                    }
                )
            }
        }
    }

    /**
     * The packed-stacked implementation of the function that works for standard formats.
     *
     * @param format The format to use for the data.
     * @param time The time to use to unpack the data, if null assume only unpack first time.
     * @return the resulting buffer, can be reinterpreted as a big-endian float32 array.
     */
    @Suppress("DuplicatedCode")
    private fun unpackToBufferStacked(format: SunPackedFormat, time: Instant?): DataBuffer? {
        if (data.size == 0) return DataBuffer(0)

        // Multiple times with an associated list of times
        val morph = if (time == null) 0 else times.indexOf(time)
        if (morph < 0) return null

        val pixelSize = format.bitsPerPixel.toInt()
        val dataPixels = format.bitsPerTime.toInt() / pixelSize
        val dataSize = format.bits.toInt()
        val dataScale = format.scale
        val dataNaN = format.nanValue
        val dataOffset = format.offset

        // Each pixel writes exactly one 4-byte float, which matches the size allocated here.
        return dataBuffer(dataPixels * Float.SIZE_BYTES, Endian.BIG) {
            for (pixel in 0 until dataPixels) {
                // Load the raw bytes for a pixel and combine them as a UInt value.
                // Extract out just our pixel's data.
                var uintValue = 0u
                var bitIndex = 0

                while (bitIndex < dataSize) {  // Bits per pixel
                    val offset = morph * format.bitsPerTime.toInt() + format.pixelBitsOffset + pixel * pixelSize + bitIndex  // In bit-space
                    val byteOffset = offset / 8
                    val shift = 8 - offset % 8
                    val numBits = min(dataSize - bitIndex, shift)

                    val dataValue = data[byteOffset].toUInt() and 0xFFu
                    val mask = ((1L shl numBits) - 1).toUInt()
                    val useBits = (dataValue shr (shift - numBits)) and mask

                    uintValue = uintValue or (useBits shl (dataSize - bitIndex - numBits))
                    bitIndex += numBits
                }

                putFloat(
                    if (uintValue == dataNaN) {
                        Float.NaN
                    } else {
                        (uintValue.toFloat() * dataScale + dataOffset).toFloat()
                    }
                )
            }
        }
    }

    /**
     * Reads the single value at [index].
     */
    fun floatAt(index: Int, format: SunPackedFormat, time: Instant? = null): Float {
        // This uses the same dispatch as unpack, and time is ignored when times is empty.
        return if (times.isEmpty())
            floatAtInterleaved(index, format, time)
        else
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> floatAtInterleaved(index, format, time)
                PackedPixelAlignment.STACKED -> floatAtStacked(index, format, time)
            }
    }

    /**
     * Reads the single interleaved value at [index].
     */
    @Suppress("DuplicatedCode")
    private fun floatAtInterleaved(index: Int, format: SunPackedFormat, time: Instant?): Float {
        // Unlike unpack, empty data and unknown times are reported as NaN instead of null.
        if (data.size == 0) return Float.NaN

        val pixelSize = format.bytesPerPixel.toInt()

        val bitOffset =
            if (times.isEmpty()) {
                // Only one unnamed time
                format.pixelBitsOffset
            } else {
                // Multiple times with an associated list of times
                val morph = if (time == null) 0 else times.indexOf(time)
                if (morph < 0) return Float.NaN
                format.pixelBitsOffset + format.bitsPerTime.toInt() * morph
            }

        val byteOffset = bitOffset / 8
        val dataSize = bitOffset % 8 + format.bits.toInt()
        val dataByteSize = ceil(dataSize.toDouble() / 8).toInt()
        val bitShift = dataByteSize * 8 - dataSize

        val mask = ((1L shl format.bits.toInt()) - 1).toUInt()

        // Load the raw bytes for a pixel and combine them as a UInt value.
        // Shift and mask to get out just our pixel's data.
        var uintBits = 0u
        for (i in 0 until dataByteSize) {
            // Index selects the pixel record, and the window offset within that record is the same
            // for every index.
            val octet = data[index * pixelSize + byteOffset + i].toUInt() and 0xFFu
            uintBits = uintBits or (octet shl (dataByteSize - i - 1) * 8)
        }
        val uintValue = (uintBits shr bitShift) and mask

        return if (uintValue == format.nanValue) {
            Float.NaN
        } else {
            (uintValue.toFloat() * format.scale + format.offset).toFloat()
        }
    }

    /**
     * Reads the single stacked value at [index].
     */
    @Suppress("DuplicatedCode")
    private fun floatAtStacked(index: Int, format: SunPackedFormat, time: Instant?): Float {
        // Empty data is checked first, so no time lookup happens for it.
        if (data.size == 0) return Float.NaN

        val morph = if (time == null) 0 else times.indexOf(time)
        if (morph < 0) return Float.NaN

        val pixelSize = format.bitsPerPixel.toInt()
        val dataSize = format.bits.toInt()

        var uintValue = 0u
        var bitIndex = 0

        while (bitIndex < dataSize) {  // Bits per pixel
            // This is the same bit addressing as unpackStacked, with index in place of the pixel
            // loop.
            val offset = morph * format.bitsPerTime.toInt() + format.pixelBitsOffset + index * pixelSize + bitIndex  // In bit-space
            val byteOffset = offset / 8
            val shift = 8 - offset % 8
            val numBits = min(dataSize - bitIndex, shift)

            val dataValue = data[byteOffset].toUInt() and 0xFFu
            val mask = ((1L shl numBits) - 1).toUInt()
            val useBits = (dataValue shr (shift - numBits)) and mask

            uintValue = uintValue or (useBits shl (dataSize - bitIndex - numBits))
            bitIndex += numBits
        }

        return if (uintValue == format.nanValue) {
            Float.NaN
        } else {
            (uintValue.toFloat() * format.scale + format.offset).toFloat()
        }
    }

    /**
     * @see [DataBuffer.retain]
     */
    fun retain() = data.retain()

    /**
     * @see [DataBuffer.release]
     */
    fun release() = data.release()

    /**
     * Equality and hashCode both use only data and times, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SunPackedData

        if (times != other.times) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + times.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the buffer size is printed, not its contents.
        return "SunPackedData(data=${data.size}, times=$times)"
    }
}
