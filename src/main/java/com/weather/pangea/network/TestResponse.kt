/*
 * Serves a fixed byte array as an HTTP response, decoding text, bytes and floats from it on each
 * call. dataBuffer builds a DataBuffer once and caches it until dispose releases it and marks the
 * response disposed. copy builds a new response that reuses this byte array unless another one is
 * passed.
 */
package com.weather.pangea.network

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.release
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.core.toFloatArray

/**
 * A mock response for testing purposes.
 */
internal class TestResponse(
    override val statusCode: Int,
    override val message: String,
    override val headers: Map<String, List<String>>,
    internal val bytes: ByteArray
) : HttpResponse {

    override var isDisposed = false
        private set
    private var buffer: DataBuffer? = null

    override suspend fun readText(): String {
        return bytes.decodeToString()
    }

    override suspend fun readBytes(): ByteArray {
        return bytes
    }

    override suspend fun readFloats(endian: Endian): FloatArray {
        return bytes.toFloatArray(endian)
    }

    override suspend fun dataBuffer(): DataBuffer {
        // Later calls return the cached buffer, so every caller shares one instance.
        return buffer ?: bytes.toDataBuffer().also { buffer = it }
    }

    override fun dispose() {
        isDisposed = true
        buffer?.release()
        // Clearing the field makes a later dataBuffer call build a fresh buffer instead of
        // returning the released one.
        buffer = null
    }

    override fun toString(): String =
        "TestResponse(statusCode=$statusCode, message='$message', headers=$headers, " +
            "bytes=${bytes.contentToString()}, isDisposed=$isDisposed)"

    internal fun copy(
        statusCode: Int = this.statusCode,
        message: String = this.message,
        headers: Map<String, List<String>> = this.headers,
        bytes: ByteArray = this.bytes
    ): TestResponse = TestResponse(statusCode, message, headers, bytes)
}
