package com.weather.pangea.network

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Endian

/**
 * The answer of a server, read once through one of the read functions.
 */
interface HttpResponse : Disposable {
    val statusCode: Int

    val message: String

    val headers: Map<String, List<String>>

    val isSuccess: Boolean get() = statusCode in 200..299

    suspend fun readText(): String

    suspend fun readBytes(): ByteArray

    suspend fun readFloats(endian: Endian): FloatArray

    suspend fun dataBuffer(): DataBuffer
}
