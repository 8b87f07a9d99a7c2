package com.weather.pangea.network

import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Sends the requests of sources through [engine], at most as many at once as [workDispatcher] runs.
 */
class HttpClient(val engine: HttpEngine, val workDispatcher: WorkDispatcher)

/**
 * Settings of [createHttpClient].
 */
class HttpClientOptions {
    var maxActiveDownloads: Int = 4
    var priorityEnabled: Boolean = true
    var cachingDisabled: Boolean = false

    /**
     * The HTTP cache folder; a relative path is taken inside the cache root.
     */
    var cacheDirectory: String? = null

    /**
     * The HTTP cache size in bytes; null picks one from the disk size.
     */
    var cacheSize: Long? = null
}

/**
 * Carries out requests, such as [OkHttpEngine] over the network or [HttpTestEngine] from set answers.
 */
interface HttpEngine {
    suspend fun request(requestSettings: HttpRequestSettings): HttpResult<HttpResponse>

    @InternalPangeaApi
    suspend fun <DataT> stream(
        requestSettings: HttpRequestSettings,
        processor: suspend (InputStream) -> Result<DataT>,
    ): HttpResult<DataT>

    suspend fun downloadToFile(requestSettings: HttpRequestSettings, file: String): HttpResult<String>

    fun webSocket(requestSettings: HttpRequestSettings, listener: WebSocketListener): WebSocket
}

/**
 * The order in which waiting requests are started.
 */
enum class Priority {
    LOW,
    NORMAL,
    HIGH,
}

/**
 * A started dispatcher running [maxActiveDownloads] requests at once; with [priorityEnabled] the
 * waiting requests of a higher [Priority] go first, otherwise they go in order of arrival.
 */
fun WorkDispatcher(scope: CoroutineScope, maxActiveDownloads: Int, priorityEnabled: Boolean): WorkDispatcher =
    (if (priorityEnabled) PriorityWorkDispatcher(scope, maxActiveDownloads) else QueueWorkDispatcher(scope, maxActiveDownloads))
        .also { it.start() }

private class QueueWorkDispatcher(scope: CoroutineScope, workerCount: Int) : WorkDispatcher(scope, workerCount) {
    private val channel = Channel<Work<*>>(PRIORITY_CHANNEL_BUFFER_SIZE)

    override suspend fun executeNext() {
        channel.receive().invoke()
    }

    override suspend fun enqueue(work: Work<*>, priority: Priority) {
        channel.send(work)
    }

    override fun dispose() {
        super.dispose()
        channel.close()
    }
}

private const val MINIMUM_CACHE_SIZE = 5L * 1024 * 1024
private const val MAXIMUM_CACHE_SIZE = 50L * 1024 * 1024

/**
 * An HTTP cache size for a disk of [totalSpace] bytes: 2% of it, within 5 to 50 MB.
 */
internal fun calculateRecommendedHttpCacheSize(totalSpace: Long): Long =
    (totalSpace / 50).coerceIn(MINIMUM_CACHE_SIZE, MAXIMUM_CACHE_SIZE)

/**
 * Saves this stream to [file] and gives its path.
 */
internal fun InputStream.writeToFile(file: String): HttpResult<String> {
    java.io.File(file).outputStream().use { copyTo(it) }
    return HttpSuccess(file)
}
