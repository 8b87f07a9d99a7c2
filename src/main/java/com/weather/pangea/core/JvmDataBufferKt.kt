/*
 * Backs DataBuffer on the JVM with a direct java.nio ByteBuffer. Most helpers work on a duplicate,
 * so the shared buffer's position is left alone. The single-byte get is the exception: it moves
 * the position, then sets it to 0.
 */
package com.weather.pangea.core

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun DataBuffer(size: Int): DataBuffer {
    return DataBuffer(ByteBuffer.allocateDirect(size))
}

val DataBuffer.size: Int
    get() = buffer.capacity()

/**
 * Convert this byte array to a data buffer.
 */
fun ByteArray.toDataBuffer(): DataBuffer {
    val tempBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.BIG_ENDIAN)
    tempBuffer.put(this)
    (tempBuffer as Buffer).flip()
    return DataBuffer(tempBuffer)
}

/**
 * Convert this float array to a data buffer using the given endianness.
 */
fun FloatArray.toDataBuffer(endian: Endian): DataBuffer {
    val tempBuffer = ByteBuffer.allocateDirect(size * 4).order(endian.byteOrder)
    // Writing through the float view leaves the byte buffer's position at zero, so no flip is
    // needed. Each float takes 4 bytes.
    tempBuffer.asFloatBuffer().put(this)
    return DataBuffer(tempBuffer)
}

/**
 * Return a copy of the data in this buffer as a byte array.
 */
fun DataBuffer.toByteArray(): ByteArray {
    val buffer = asReadOnly()
    val byteArray = ByteArray(buffer.remaining())
    buffer.get(byteArray)
    return byteArray
}

/**
 * Return a copy of the data in this buffer as a float array.
 */
fun DataBuffer.toFloatArray(endian: Endian): FloatArray {
    val buffer = asReadOnly().order(endian.byteOrder).asFloatBuffer()
    val floatArray = FloatArray(buffer.remaining())
    buffer.get(floatArray)
    return floatArray
}

private const val TEMP_BUFFER_SIZE = 1024

fun DataBuffer.flipBytes() {
    // Both views share the same bytes. Reading each 4-byte group big-endian and writing it back
    // little-endian reverses its bytes, working in chunks of up to 1024 ints. Bytes past the last
    // whole int are left as they are.
    val bigEndianIntBuffer = buffer.duplicate().order(ByteOrder.BIG_ENDIAN).asIntBuffer()
    val littleEndianIntBuffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
    val temp = IntArray(TEMP_BUFFER_SIZE)
    while (bigEndianIntBuffer.hasRemaining()) {
        val count = bigEndianIntBuffer.remaining().coerceAtMost(temp.size)
        bigEndianIntBuffer.get(temp, 0, count)
        littleEndianIntBuffer.put(temp, 0, count)
    }
}

fun DataBuffer.get(destination: ByteArray, position: Int): Int {
    if (position >= size) {
        return 0
    }

    val tempBuffer = buffer.duplicate()
    (tempBuffer as Buffer).position(position)
    val count = tempBuffer.remaining().coerceAtMost(destination.size)
    tempBuffer.get(destination, 0, count)
    return count
}

operator fun DataBuffer.get(offset: Int): Byte {
    (buffer as Buffer).position(offset)
    val value = buffer.get()
    (buffer as Buffer).position(0)
    return value
}

/**
 * Retrieve the float at the given byte offset using the native endianness.
 */
fun DataBuffer.getFloat(offset: Int): Float {
    // Reads in native order, whatever order the buffer itself has.
    val tempBuffer = buffer.duplicate().order(ByteOrder.nativeOrder())
    (tempBuffer as Buffer).position(offset)
    return tempBuffer.float
}

fun DataBuffer.put(source: ByteArray, position: Int, amount: Int) {
    // For example, with size 10, position 8 and amount 5, only 2 bytes are copied. Nothing is
    // written when the position is at or past the end.
    val count = (size - position).coerceAtMost(amount)
    if (count <= 0) {
        return
    }

    val tempBuffer = buffer.duplicate()
    (tempBuffer as Buffer).position(position)
    tempBuffer.put(source, 0, count)
}

fun DataBuffer.retain() {
    // no-op
}

fun DataBuffer.release() {
    // no-op
}

fun dataBuffer(size: Int, endian: Endian, block: DataBufferBuilder.() -> Unit): DataBuffer {
    val byteBuffer = ByteBuffer.allocateDirect(size).order(endian.byteOrder)
    ByteBufferDataBufferBuilder(byteBuffer).block()
    (byteBuffer as Buffer).flip()
    return DataBuffer(byteBuffer)
}
