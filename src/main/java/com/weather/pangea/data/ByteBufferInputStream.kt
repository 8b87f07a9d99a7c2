/*
 * Exposes a ByteBuffer as an InputStream, advancing the buffer's position and returning -1 once no
 * bytes remain.
 */
package com.weather.pangea.data

import java.io.InputStream
import java.nio.ByteBuffer

internal class ByteBufferInputStream(private val buf: ByteBuffer) : InputStream() {
    override fun read(): Int =
        if (!buf.hasRemaining()) {
            -1
        } else {
            // The unsigned conversion keeps byte 0xFF as 255, so it is not read as -1, the
            // end-of-stream value.
            buf.get().toUByte().toInt()
        }

    override fun read(bytes: ByteArray, off: Int, len: Int): Int {
        return if (!buf.hasRemaining()) {
            -1
        } else {
            val length = len.coerceAtMost(buf.remaining())
            buf.get(bytes, off, length)
            length
        }
    }
}
