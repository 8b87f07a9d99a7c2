package com.weather.pangea.core

import java.nio.ByteBuffer

/**
 * Binary data held in a [ByteBuffer], such as a decoded tile.
 */
class DataBuffer(val buffer: ByteBuffer) {
    /**
     * A read-only view of the whole buffer, from position zero.
     */
    fun asReadOnly(): ByteBuffer = buffer.asReadOnlyBuffer().also { it.rewind() }
}

/**
 * Byte order of binary data.
 */
enum class Endian {
    BIG,
    LITTLE,
}

/**
 * Writes values one after another into a new [DataBuffer]; see [dataBuffer].
 */
interface DataBufferBuilder {
    fun putFloat(value: Float)

    fun putUByte(value: UByte)
}

internal class ByteBufferDataBufferBuilder(private val byteBuffer: ByteBuffer) : DataBufferBuilder {
    override fun putFloat(value: Float) {
        byteBuffer.putFloat(value)
    }

    override fun putUByte(value: UByte) {
        byteBuffer.put(value.toByte())
    }
}

/**
 * Converts a FloatArray to a DataBuffer using big-endian byte order.
 */
fun FloatArray.toDataBuffer(): DataBuffer {
    return toDataBuffer(Endian.BIG)
}

/**
 * Generates a debug string representation of the float data in a DataBuffer for logging and debugging purposes.
 *
 * The output lists the buffer size, the number of floats and each float value together with its byte offset.
 *
 * @param name Name to identify this buffer in debug output
 * @param floatCount The number of floats to include; defaults to the buffer size divided by 4
 * @return A formatted debug string showing the float values of the buffer
 */
@InternalPangeaApi
fun DataBuffer.debugStringForFloats(
    name: String,
    floatCount: Int? = null,
): String {
    // Each float takes 4 bytes, so a 10-byte buffer gives 2 floats and its last 2 bytes are not
    // printed.
    val resolvedFloatCount = floatCount ?: (size / 4)

    return buildString {
        append("=== ${name} Buffer Contents ===")
        appendLine()
        append("Buffer size: $size bytes, Float count: $resolvedFloatCount")
        appendLine()

        for (i in 0 until resolvedFloatCount) {
            // Float i starts at byte i * 4. For example, Float[3] is read at offset 12.
            val offset = i * 4
            val value = getFloat(i * 4)
            append("Float[$i] @ offset $offset: $value")
            appendLine()
        }
        append("=== End $name Buffer ===")
    }
}
