package com.weather.pangea.source.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.Endian
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.core.flipBytes
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpResult
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpTiledSourceSupportStrategy
import com.weather.pangea.source.TiledSourceSupport

import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A [TiledGridSource] that downloads data over HTTP and decodes it into a [FloatArray]
 *
 * @param tileScheme The layout of the tile set that this source is responsible for fetching
 * @param dataEndian The endianness of the downloaded data
 */

abstract class AbstractHttpTiledGridSource(
    private val httpClient: HttpClient,
    coroutineContext: CoroutineContext,
    tileLimit: Int,
    id: String,
    dataEndian: Endian = Endian.BIG,
    tileScheme: TileScheme = TileScheme.WMTS,
) : TiledGridSource(id) {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * downloads. The scope lives until dispose cancels it.
     */
    protected val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * Bytes are flipped for any data endianness other than BIG. Big-endian data passes through
     * untouched.
     */
    private val requireBytesFlip = Endian.BIG != dataEndian

    private val floatEndian = dataEndian

    private val support = TiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : HttpTiledSourceSupportStrategy<FloatArray>(
            failedSource,
            TAG,
            ::requestTile,
            { FloatArray(0) },
            ::createLoggingData
        ) {
            override fun findDataTime(requestTime: Instant): DataTime? =
                this@AbstractHttpTiledGridSource.findDataTime(requestTime)

            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>)?
            ): List<DataTile<FloatArray>> =
                this@AbstractHttpTiledGridSource.calculateTiles(
                    bounds,
                    zoomLevel,
                    dataTime,
                    tileProvider
                )

            override suspend fun downloadTile(tile: DataTile<FloatArray>): DataTile<FloatArray> {
                // Prefer an overzoomed tile when the source provides one
                val overzoomed = this@AbstractHttpTiledGridSource.overzoom(tile)
                // A null from overzoom means the tile is fetched over HTTP as usual.
                return overzoomed ?: super.downloadTile(tile)
            }
        }
    )

    /**
     * These members delegate to the support object, so reads and writes reflect its state
     * directly.
     */
    var tileLimit by support::tileLimit
    val tileLimitChanged by support::tileLimitChanged
    val tileCount by support::tileCount


    @Suppress("OverridingDeprecatedMember")
    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: TiledGridFetchOptions,
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit
    ) = support.fetch(
        bounds = bounds,
        zoomLevel = zoomLevel,
        time = time,
        blend = options.blend,
        preload = options.preload,
        token = options.token,
        tileProvider = options.tileProvider,
        callback = callback
    )

    override fun fetch(
        tiles: List<DataTile<FloatArray>>,
        options: TiledGridFetchOptions,
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit
    ) = support.fetch(
        tiles = tiles,
        blend = options.blend,
        preload = options.preload,
        token = options.token,
        callback = callback
    )

    /**
     * Downloads the specified [tile] and pairs the result with the URL of the request
     */
    private suspend fun requestTile(
        tile: DataTile<FloatArray>
    ): Pair<String, HttpResult<FloatArray>> {
        val request = httpClient.createRequest(tile, tile.time)
        val url = request.settings.url

        val result =
            request.executeForFloats(floatEndian) { floats ->
                val expectedSize =
                    (tile.size.width * tile.size.height).toInt()
                // An empty array is let through unchanged, so a response with no data decodes to
                // an empty tile. Any other length must equal width × height, e.g. a 256×256 tile
                // needs exactly 65536 floats.
                if (floats.isNotEmpty() && floats.size != expectedSize) {
                    throw DecodingException(
                        "Unable to decode $tile into a FloatArray. " +
                            "Invalid size: ${floats.size}, expected: $expectedSize"
                    )
                }
                floats
            }
        // The URL is returned with the result so logging can use it without rebuilding the
        // request.
        return url to result
    }

    /**
     * Creates a [HttpRequest] for the specified [tile] parameters.
     */
    protected abstract fun HttpClient.createRequest(
        tile: Tile,
        time: DataTime?
    ): HttpRequest

    /**
     * Creates an informational string describing this request. The URL of the request is passed in
     * order to avoid having to rebuild the request just to retrieve it.
     */
    protected open fun createLoggingData(url: String) = "url: $url"

    @Suppress("OverridingDeprecatedMember")
    @Deprecated("Use download with options")
    override suspend fun download(tile: DataTile<*>): Result<DataBuffer> =
        with(tile.changeScheme(tileScheme)) {
            httpClient.createRequest(this, tile.time).download()
        }

    override suspend fun download(url: String): Result<DataBuffer> =
        httpClient.createRequest(url).download()

    /**
     * Creates a [HttpRequest] for downloading the specified [url]
     */
    protected open fun HttpClient.createRequest(url: String) =
        HttpRequest(HttpRequestOptions(url), workDispatcher, engine)

    /**
     * Downloads the specified [HttpRequest] as a [DataBuffer]. If the request fails with a client
     * error, the returned result will still be a success with an empty [DataBuffer].
     */
    private suspend fun HttpRequest.download(): Result<DataBuffer> {
        val result = executeForDataBuffer { buffer ->
            buffer.retainWithAutoCleanup()
            // This runs on the retained buffer before it is returned, so callers only ever receive
            // data in flipped order when flipping is required.
            if (requireBytesFlip) {
                buffer.flipBytes()
            }
            buffer
        }
        // Built once because both the warning and the failure result use the same description.
        val logPrefix = "download tile, ${createLoggingData(settings.url)}"
        // Only client errors are turned into an empty successful buffer. Server and other failures
        // keep their failure result.
        return if (result is HttpFailure && result.isClientError()) {
            DataBuffer(0).let { buffer ->
                buffer.registerForCleanup()
                if (buffer != null) {
                    logw(TAG) { "Failed to $logPrefix" }
                    Result.success(buffer)
                } else {
                    logw(TAG) { "Unable to create default value for $logPrefix" }
                    result.toResult(logPrefix)
                }
            }
        } else {
            result.toResult(logPrefix)
        }
    }

    /**
     * Returns an overzoomed version of [tile], or `null` if the tile should be downloaded normally
     *
     * @param tile the tile being downloaded
     */
    protected open suspend fun overzoom(tile: DataTile<FloatArray>): DataTile<FloatArray>? = null

    /**
     * Tells your source to dispose of its resources
     */
    override fun dispose() {
        // The scope is cancelled first so in-flight downloads stop before the support is completed
        // and the base class disposes.
        scope.cancel()
        support.complete()
        super.dispose()
    }

    /**
     * Function that is called finds the [DataTime] that most closely
     * matches the specified [requestTime]
     */
    protected abstract fun findDataTime(requestTime: Instant): DataTime?

    /**
     * Function that is called to calculate a list of [DataTile]s for the specified [bounds],
     * [zoomLevel], and [DataTime]
     */
    protected abstract fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>)?
    ): List<DataTile<FloatArray>>

    private companion object {
        private const val TAG = "HttpTiledGridSource"
    }
}

/**
 * Writes a warning to every configured log writer when warnings are enabled
 */
private inline fun logw(tag: String, message: () -> String) {
    val severity = Severity.Warn
    // The message lambda is only evaluated when warnings pass the configured minimum severity, so
    // disabled logging builds no strings.
    if (PangeaLogConfig.minSeverity <= severity) {
        val text = message()
        val fullTag = "${PangeaLogConfig.tag}: $tag"
        // Every configured writer receives the same text and the tag prefixed with the global log
        // tag.
        for (writer in PangeaLogConfig.logWriterList) {
            writer.log(severity, text, fullTag, null)
        }
    }
}
