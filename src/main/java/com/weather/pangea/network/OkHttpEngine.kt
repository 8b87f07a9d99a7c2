/*
 * Builds HTTP clients backed by OkHttp. The public createHttpClient overloads wrap a ready or
 * lazily built OkHttpClient in a Deferred, derive a second cache-free client from it, and hand
 * both to OkHttpEngine, which picks one per request by useCache. The engine's stream and
 * downloadToFile reuse request and turn body-handling exceptions into HttpInvalidResponse, while
 * IOExceptions from the call become HttpIoFailure. configurePangea sets timeouts, an optional disk
 * cache and an interceptor that rewraps RuntimeExceptions as IOExceptions so they reach that same
 * handler. floats reads a whole body into a float array.
 */
package com.weather.pangea.network

import com.weather.pangea.core.Endian
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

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
      // Awaiting here starts a lazily created client on its first use, and execute is a blocking
      // call made on the caller's dispatcher.
      HttpSuccess(OkHttpResponse(client.await().newCall(requestSettings.toRequest()).execute()))
    } catch (exception: IOException) {
      HttpIoFailure(exception)
    }
  }

  private fun HttpRequestSettings.toRequest(): Request {
    return Request.Builder()
      .url(url)
      .apply {
        // header() replaces any earlier value, so of two pairs with the same name only the last is
        // sent.
        this@toRequest.headers.forEach { header(it.first, it.second) }
        // An explicit gzip header turns off OkHttp's transparent decompression.
        if (!autoUncompress) header("Accept-Encoding", "gzip")
        // The body, if any, is converted with no media type, and a null body is passed through
        // unchanged.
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
        // The cast holds because request only puts OkHttpResponse into HttpSuccess; any exception
        // thrown while processing, including from processor, becomes HttpInvalidResponse.
        val response = result.result as OkHttpResponse
        response.toHttpResult { processor(response.body).toHttpResult() }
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
        val response = result.result as OkHttpResponse
        // As in stream, a failure while writing the body to the file is reported as
        // HttpInvalidResponse rather than thrown.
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
    // webSocket cannot suspend, so the main client must already be built; with the factory
    // overload this throws until a request has awaited it.
    check(httpClient.isCompleted) { "HttpClient not initialized." }
    val socket = httpClient.getCompleted()
      .newWebSocket(requestSettings.toRequest(), OkHttpWebSocketListener(listener))
    return OkHttpWebSocket(socket, listener)
  }
}

@JvmOverloads
fun createHttpClient(
  okHttpFactory: suspend (HttpClientOptions) -> OkHttpClient,
  options: HttpClientOptions = HttpClientOptions(),
  coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
): HttpClient {
  // This scope owns the lazy clients and the dispatcher, and with the default SupervisorJob one
  // failing child does not cancel the others.
  val scope = CoroutineScope(coroutineContext)
  return createHttpClient(
    scope,
    scope.async(start = CoroutineStart.LAZY) {
      okHttpFactory(options)
    },
    options
  )
}

@JvmOverloads
fun createHttpClient(
  okHttpClient: OkHttpClient,
  options: HttpClientOptions = HttpClientOptions(),
  coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
) = createHttpClient(
  CoroutineScope(coroutineContext),
  CompletableDeferred(okHttpClient),
  options
)

private const val CONNECT_TIMEOUT = 20L

private const val READ_TIMEOUT = 15L

private fun createHttpClient(
  scope: CoroutineScope,
  httpClient: Deferred<OkHttpClient>,
  options: HttpClientOptions = HttpClientOptions()
): HttpClient {
  val cacheFreeClient =
    scope.async(start = CoroutineStart.LAZY) {
      val httpClientLocal = httpClient.await()
      if (httpClientLocal.cache == null) {
        httpClientLocal
      } else {
        httpClientLocal.newBuilder().cache(null).build()
      }
    }
  val dispatcher =
    WorkDispatcher(
      scope,
      maxActiveDownloads = options.maxActiveDownloads,
      priorityEnabled = options.priorityEnabled
    )
  return HttpClient(
    OkHttpEngine(
      httpClient,
      cacheFreeClient
    ),
    dispatcher
  )
}

internal fun ResponseBody.floats(
  endian: Endian
) = source().use { source ->
  source.request(Long.MAX_VALUE)
  val buffer = source.buffer
  // Trailing bytes are dropped: a 10-byte body gives 2 floats, and its last 2 bytes are never
  // read.
  val size = buffer.size / 4
  // An array this large would need a body of more than about 8 GiB.
  if (size > Int.MAX_VALUE) {
    throw IOException("Content is too large to fit into a float array")
  }

  val floats = FloatArray(size.toInt())
  if (endian === Endian.BIG) {
    for (i in floats.indices) {
      val bits = source.readInt()
      floats[i] = Float.fromBits(bits)
    }
  } else {
    for (i in floats.indices) {
      val bits = source.readIntLe()
      floats[i] = Float.fromBits(bits)
    }
  }
  floats
}

private fun calculateRecommendedCacheSize(file: File) =
  calculateRecommendedHttpCacheSize(file.totalSpace)

/** @param cacheRootProvider Must be supplied if [HttpClientOptions.cacheDirectory] is relative. */
private fun createCacheDirectory(
  options: HttpClientOptions,
  cacheRootProvider: () -> File?
) : File? {
  // Returning null leaves the client without a cache, and the cache size then falls back to 0.
  if (options.cachingDisabled) return null

  // The default name is relative, so it needs a root; the one-argument configurePangea supplies
  // none and gets no cache.
  val cacheDirectory = options.cacheDirectory ?: "pangea"
  val file = File(cacheDirectory).let {
    if (it.isAbsolute) it else cacheRootProvider()?.let { root -> File(root, it.path) }
  } ?: return null

  // If mkdirs fails, caching is turned off silently and no error is raised.
  return if (file.exists() || file.mkdirs()) {
    file
  } else {
    null
  }
}

fun OkHttpClient.Builder.configurePangea(options: HttpClientOptions) =
  configurePangea(options) { null }

/**
 * @param cacheRootProvider Must provide caching directory if [HttpClientOptions.cacheDirectory] is
 * relative.
 */
fun OkHttpClient.Builder.configurePangea(
  options: HttpClientOptions,
  cacheRootProvider: () -> File?
): OkHttpClient.Builder {
  val cacheDirectory = createCacheDirectory(options, cacheRootProvider)
  // An explicit cacheSize wins; otherwise the size is derived from the total space of the cache
  // volume.
  return configurePangea(
    cacheDirectory = cacheDirectory,
    cacheSize =
      options.cacheSize
        ?: cacheDirectory?.let {
          calculateRecommendedCacheSize(it)
        }
        ?: 0
  )
}

fun OkHttpClient.Builder.configurePangea(
  cacheDirectory: File?,
  cacheSize: Long
) = apply {
  // Connect timeout is 20 seconds and read timeout is 15 seconds.
  connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
  readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
  cacheDirectory?.let { cache(Cache(it, cacheSize)) }
  // Rewrapping lets request report runtime failures as HttpIoFailure instead of letting them
  // escape.
  addInterceptor { chain ->
    try {
      chain.proceed(chain.request())
    } catch (e: RuntimeException) {
      throw IOException(
        "Unexpected exception occurred during HTTP request",
        e
      )
    }
  }
}
