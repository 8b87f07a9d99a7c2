/*
 * Adapts an OkHttp response to HttpResponse by reading status, message and headers straight from
 * it. The read methods pull the body and throw if OkHttp gave none. An OkHttp body can be consumed
 * only once, so call one reader, then dispose to close the response.
 */
package com.weather.pangea.network

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.toDataBuffer
import okhttp3.Response

internal class OkHttpResponse(val okResponse: Response) : HttpResponse {

  override var isDisposed: Boolean = false
    private set

  override val statusCode: Int
    get() = okResponse.code

  override val message: String
    get() = okResponse.message

  override val headers: Map<String, List<String>>
    get() {
      // Repeated header names are grouped into one list per name.
      return okResponse.headers.toMultimap()
    }

  override suspend fun readText(): String =
    okResponse.body!!.string()

  override suspend fun readBytes(): ByteArray =
    okResponse.body!!.bytes()

  override suspend fun readFloats(endian: Endian): FloatArray {
    return okResponse.body!!.floats(endian)
  }

  val body: InputStream
    get() = okResponse.body!!.byteStream()

  /**
   * Reads the whole body into memory first.
   */
  override suspend fun dataBuffer(): DataBuffer = readBytes().toDataBuffer()

  override fun dispose() {
    isDisposed = true
    okResponse.close()
  }
}
