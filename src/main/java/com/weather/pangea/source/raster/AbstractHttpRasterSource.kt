/*
 * Fetches raster map tiles over HTTP as Bitmaps and downloads raw tile bytes as DataBuffers. Both
 * fetch overloads hand their work to a TiledSourceSupport built with an HTTP strategy. That
 * strategy calls back into requestTile and createLoggingData, and into the subclass's findDataTime
 * and calculateTiles. Subclasses supply the per-tile request, the time lookup and the tile layout,
 * and all async work runs in scope until dispose tears it down.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.bitmapFrom
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.data.toPng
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
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base HTTP-based raster source implementation.
 */
public abstract class AbstractHttpRasterSource(
    private val httpClient: HttpClient,
    coroutineContext: CoroutineContext,
    tileLimit: Int,
    tileScheme: TileScheme,
    id: String
) : RasterSource(id) {
    /** Scope for this source's operations, cancelled when the source is disposed. */
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * Property initializers run in declaration order, so scope is already built when it is passed
     * here.
     */
    private val support = TiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : HttpTiledSourceSupportStrategy<Bitmap>(
            failedSource,
            TAG,
            ::requestTile,
            {
                // The default value handed to the strategy is a 1×1 transparent bitmap, the same
                // shape the download path falls back to.
                createTransparentBitmap(1, 1)
            },
            ::createLoggingData
        ) {
            // The qualified this is required because, inside the anonymous object, an unqualified
            // findDataTime would resolve to this override and call itself endlessly.
            override fun findDataTime(requestTime: Instant): DataTime? =
                this@AbstractHttpRasterSource.findDataTime(requestTime)

            // Forwards to the outer abstract calculateTiles through the qualified this for the
            // same reason, passing the optional tileProvider through unchanged.
            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: ((
                    bounds: GeoBounds,
                    zoomLevel: Int,
                    levelRange: IntRange,
                    boundsSize: Size,
                    tileScheme: TileScheme,
                    tileFactory: (row: Int, column: Int, tileZoomLevel: Int, tileSize: Size) -> DataTile<Bitmap>
                ) -> List<DataTile<Bitmap>>)?
            ): List<DataTile<Bitmap>> =
                this@AbstractHttpRasterSource
                    .calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        }
    )

    /** Maximum number of tiles allowed for a download. */
    public var tileLimit: Int
        get() = support.tileLimit
        set(value) { support.tileLimit = value }

    /**
     * Events come straight from support, so they fire whenever the tileLimit setter above changes
     * the limit there.
     */
    public val tileLimitChanged: EventSource<Int>
        get() = support.tileLimitChanged

    /**
     * Read-only view of the tile count kept by support.
     */
    public val tileCount: Int
        get() = support.tileCount

    /**
     * Unpacks RasterFetchOptions into positional arguments; only this overload passes
     * options.tileProvider and a request time to support.
     */
    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit
    ): FetchProgress<List<DataTile<Bitmap>>> =
        support.fetch(
            bounds,
            zoomLevel,
            time,
            options.blend,
            options.preload,
            options.token,
            options.tileProvider,
            callback
        )

    /**
     * Fetches an already computed tile list, so no time lookup or tile calculation is forwarded
     * here.
     */
    override fun fetch(
        tiles: List<DataTile<Bitmap>>,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit
    ): FetchProgress<List<DataTile<Bitmap>>> =
        support.fetch(tiles, options.blend, options.preload, options.token, callback)

    /**
     * Returns the URL alongside the result so the strategy can log which request produced it.
     */
    private suspend fun requestTile(tile: DataTile<Bitmap>): Pair<String, HttpResult<Bitmap>> {
        val request = httpClient.createRequest(tile, tile.time)
        // The URL is read before execution so it is available whatever the outcome.
        val url = request.settings.url
        // A buffer that bitmapFrom cannot decode raises DecodingException naming the tile instead
        // of yielding a null bitmap.
        val result = request.executeForDataBuffer { buffer ->
            bitmapFrom(buffer)
                ?: throw DecodingException("Unable to decode $tile into a Bitmap.")
        }
        return url to result
    }

    /**
     * Subclasses may override this to add more detail to log lines; the strategy and
     * downloadRequest both use it.
     */
    protected open fun createLoggingData(url: String): String = "url: $url"

    @Deprecated("Use download with options")
    override suspend fun download(tile: DataTile<*>): Result<DataBuffer> {
        // Rows and columns are converted into this source's tileScheme, while the time is still
        // taken from the original tile.
        val tileInCorrectScheme = tile.changeScheme(tileScheme)
        val request = httpClient.createRequest(tileInCorrectScheme, tile.time)
        return downloadRequest(request)
    }

    override suspend fun download(url: String): Result<DataBuffer> {
        val request = httpClient.createRequest(url)
        return downloadRequest(request)
    }

    /**
     * Shared by both download overloads; the buffer is retained with auto cleanup so it outlives
     * the request.
     */
    private suspend fun downloadRequest(request: HttpRequest): Result<DataBuffer> {
        val result = request.executeForDataBuffer { buffer ->
            buffer.retainWithAutoCleanup()
        }
        val logAction = "download tile, ${createLoggingData(request.settings.url)}"
        // Only client errors get the fallback; other failures and successes go straight to
        // toResult.
        if (result is HttpFailure && result.isClientError()) {
            // on client errors fall back to a transparent tile
            val defaultTile = createTransparentBitmap(1, 1)?.toPng()?.also {
                it.registerForCleanup()
            }
            if (defaultTile != null) {
                Logger.warn(TAG, "Failed to $logAction")
            } else {
                Logger.warn(TAG, "Unable to create default value for $logAction")
                // Without a fallback tile, the original client-error failure is returned.
                return result.toResult(logAction)
            }
            return Result.success(defaultTile)
        }
        return result.toResult(logAction)
    }

    override fun dispose() {
        // The scope is cancelled first so in-flight requests stop before support is completed and
        // the base class is disposed.
        scope.cancel()
        support.complete()
        super.dispose()
    }

    /**
     * The default request for a raw URL reuses the client's workDispatcher and engine.
     */
    protected open fun HttpClient.createRequest(url: String): HttpRequest =
        HttpRequestOptions(url = url).let { options ->
            HttpRequest(options, workDispatcher, engine)
        }

    /**
     * Subclasses map a tile and an optional data time to a concrete request; both download and
     * fetch paths use it.
     */
    protected abstract fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest

    protected abstract fun findDataTime(requestTime: Instant): DataTime?

    protected abstract fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((
            bounds: GeoBounds,
            zoomLevel: Int,
            levelRange: IntRange,
            boundsSize: Size,
            tileScheme: TileScheme,
            tileFactory: (row: Int, column: Int, tileZoomLevel: Int, tileSize: Size) -> DataTile<Bitmap>
        ) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>>

    private companion object {
        // Tag used for this class's log lines and handed to the strategy.
        private const val TAG = "HttpRasterSource"
    }
}
