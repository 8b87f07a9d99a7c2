package com.weather.pangea.network

import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import java.io.IOException
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private class OkHttpEngine(
  private val httpClient: Deferred<OkHttpClient>,
  private val noCacheClient: Deferred<OkHttpClient>,
) : HttpEngine {
  override suspend fun request(
    requestSettings: HttpRequestSettings,
  ): HttpResult<HttpResponse> {
    return try {
      val client = if (requestSettings.useCache) {
        httpClient
      } else {
        noCacheClient
      }
      // execute blocks the calling thread. Only IOException becomes HttpIoFailure; any other
      // exception propagates to the caller.
      HttpSuccess(OkHttpResponse(client.await().newCall(requestSettings.toRequest()).execute()))
    } catch (exception: IOException) {
      HttpIoFailure(exception)
    }
  }

  private fun HttpRequestSettings.toRequest(): Request {
    return Request.Builder()
      .url(url)
      .apply {
        // header replaces any earlier value with the same name, so the last duplicate wins. The
        // Accept-Encoding set below overrides a caller-supplied one.
        this@toRequest.headers.forEach { header(it.first, it.second) }
        // An explicit gzip header turns off OkHttp's transparent decompression.
        if (!autoUncompress) header("Accept-Encoding", "gzip")
        method(this@toRequest.method, this@toRequest.body?.toRequestBody())
      }
      .build()
  }

  @InternalPangeaApi
  override suspend fun <DataT> stream(
    requestSettings: HttpRequestSettings,
    processor: suspend (InputStream) -> Result<DataT>,
  ): HttpResult<DataT> {
    return when (val result = request(requestSettings)) {
      is HttpSuccess -> try {
        val response = result.result
        response.toHttpResult { processor(response.body) }
      } catch (e: Exception) {
        HttpInvalidResponse(e)
      }
      is HttpIoFailure -> result
      is HttpInvalidResponse -> result
      is HttpFailure -> result
    }
  }

  override suspend fun downloadToFile(
    requestSettings: HttpRequestSettings,
    file: String,
  ): HttpResult<String> {
    return when (val result = request(requestSettings)) {
      is HttpSuccess -> try {
        val response = result.result
        response.toHttpResult { response.body.writeToFile(file) }
      } catch (e: Exception) {
        HttpInvalidResponse(e)
      }
      is HttpIoFailure -> result
      is HttpInvalidResponse -> result
      is HttpFailure -> result
    }
  }

  override fun webSocket(
    requestSettings: HttpRequestSettings,
    listener: WebSocketListener,
  ): WebSocket {
    // webSocket is not suspending, so it cannot await the client. getCompleted would throw anyway,
    // but this check fails with a clearer message. Only the caching client is used here.
    check(httpClient.isCompleted) { "HttpClient not initialized." }
    val socket = httpClient.getCompleted()
      .newWebSocket(requestSettings.toRequest(), OkHttpWebSocketListener(listener))
    return OkHttpWebSocket(socket, listener)
  }
}
