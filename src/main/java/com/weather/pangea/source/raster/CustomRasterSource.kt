/*
 * Serves raster bitmap tiles whose tileset and pixels come from a CustomRasterSourceDelegate. At
 * construction a coroutine asks the delegate for a Tileset. If it gets one, it builds a
 * TiledSourceSupport whose strategy calls back into this class to download and calculate tiles,
 * forwards tileLimit changes to that support, and marks the source ready. If it gets null, it
 * reports a failure instead. Until a tileset arrives, the tiling properties fall back to defaults
 * and fetches return a no-data progress. dispose cancels the scope before completing the support
 * and disposing the delegate.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TileState
import com.weather.pangea.data.toPng
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.TiledSourceSupport
import com.weather.pangea.source.TiledSourceSupportStrategy
import com.weather.pangea.source.Tileset

import kotlin.ranges.IntRange
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * A class that handles any basic source of raster tiles in any [TileScheme].
 *
 * @param delegate An implementer of [CustomRasterSourceDelegate], which handles all initialization and data fetching
 * @param tileLimit The maximum number of tiles to keep in memory.
 * @param id The source id.
 */
class CustomRasterSource(
    private val delegate: CustomRasterSourceDelegate,
    tileLimit: Int = 100,
    id: String = nextId("custom-raster-source"),
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
) : RasterSource(id), Offlineable {


    /**
     * Stays null until the init coroutine has a tileset; every fetch path checks it and falls back
     * to a no-data result.
     */
    private var support: TiledSourceSupport<Bitmap>? = null
    /**
     * Set once from delegate.initialize; zoomRange, tileSize, tileScheme and maximumBounds read it
     * and return defaults while it is null.
     */
    private var tileset: Tileset? = null
    /**
     * The SupervisorJob keeps one failing child from cancelling the rest; the support is also
     * handed this scope, so dispose stops both.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    // region Properties

    override val zoomRange: IntRange
        get() = tileset?.zoomRange ?: Source.DEFAULT_ZOOM_RANGE

    override val tileSize: Size
        get() = tileset?.tileSize ?: Tile.SIZE_256

    override val tileScheme: TileScheme
        get() = tileset?.tileScheme ?: TileScheme.WMTS

    val maximumBounds: GeoBounds?
        get() = tileset?.maximumBounds

    private val tileLimitSource = createEventSource<Int>()
    internal val tileLimitChanged: EventSource<Int> = tileLimitSource

    /**
     * Assignments go through event with validateTileLimit; the init coroutine's subscription
     * pushes each emitted value into the support.
     */
    var tileLimit: Int by event(tileLimitSource, tileLimit, ::validateTileLimit)

    // -1 means no limit
    private fun validateTileLimit(value: Int) {
        // Accepts -1 or any positive value; 0 or -5 makes require throw an
        // IllegalArgumentException.
        require(value > 0 || value == -1) { "$value is invalid tileLimit" }
    }

    /**
     * The number of tiles currently in memory cache.
     *
     * Only valid after [ready] callback has been called.
     */
    val tileCount: Int
        get() = support?.tileCount ?: 0

    // endregion

    constructor(
        delegate: CustomRasterSourceDelegate,
        options: CustomRasterSourceOptions
    ) : this(delegate = delegate, tileLimit = options.tileLimit, id = options.id ?: nextId("custom-raster-source"), coroutineContext = options.coroutineContext)

    init {
        scope.launch {
            // This is a suspend call on coroutineContext, so code running before it returns still
            // sees the default tiling properties.
            tileset = delegate.initialize()

            tileset?.let {
                // tileScheme already reads the new tileset here; tileLimit is taken as it stands
                // now, and later changes arrive through the subscription below.
                val support = TiledSourceSupport(
                    scope,
                    tileScheme,
                    tileLimit,
                    object : TiledSourceSupportStrategy<Bitmap> {
                        // Routes the support's downloads through the delegate, via downloadTile
                        // below.
                        override suspend fun downloadTile(tile: DataTile<Bitmap>) = this@CustomRasterSource.downloadTile(tile)

                        override fun calculateTiles(
                            bounds: GeoBounds,
                            zoomLevel: Int,
                            dataTime: DataTime?,
                            tileProvider: ((
                                bounds: GeoBounds,
                                zoomLevel: Int,
                                zoomRange: IntRange,
                                coalescedImageSize: Size,
                                tileScheme: TileScheme,
                                getTile: (zoomLevel: Int, row: Int, col: Int, size: Size) -> DataTile<Bitmap>,
                            ) -> List<DataTile<Bitmap>>)?
                        ) = calculateTiles(bounds, zoomLevel, tileProvider)

                        // The source has no time dimension, so no request time maps to a data
                        // time.
                        override fun findDataTime(requestTime: Instant): DataTime? = null
                    })

                tileLimitChanged.subscribe {
                    support.tileLimit = it
                }

                this@CustomRasterSource.support = support
                // Called only after support is assigned, so anything reacting to readiness finds
                // fetch routed to the support.
                markReady()
            } ?: run {
                // With a null tileset, failedSource fires, support stays null, and the source
                // never becomes ready.
                failedSource.trigger(Exception("Tileset couldn't be initialized"))
            }
        }
    }

    internal suspend fun downloadTile(tile: DataTile<Bitmap>): DataTile<Bitmap> {
        // A null result from the delegate means the tile could not be loaded.
        val result = delegate.loadTile(tile)
        return result?.let {
            tile.changeState(TileState.LOADED, it)
        } ?: run {
            val exception = Exception("Unable to load tile $tile, source: CustomRasterSource, sourceId: $id")
            val severity = Severity.Error
            // Logs only when the configured minimum severity is Error or lower; every writer gets
            // the same message and tag.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = exception.message ?: ""
                val tag = "${PangeaLogConfig.tag}: CustomRasterSource"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            // Every failed tile is also reported on failedSource before it is marked FAILED with
            // no data.
            failedSource.trigger(exception)
            tile.changeState(TileState.FAILED)
        }
    }

    /**
     * Delegates to the tileset, limited by maximumBounds; before initialization it returns an
     * empty list.
     */
    internal fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileProvider: ((
            bounds: GeoBounds,
            zoomLevel: Int,
            zoomRange: IntRange,
            coalescedImageSize: Size,
            tileScheme: TileScheme,
            getTile: (zoomLevel: Int, row: Int, col: Int, size: Size) -> DataTile<Bitmap>,
        ) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> = tileset?.calculateTiles(zoomLevel, tileProvider, bounds, maximumBounds) ?: emptyList()

    @Deprecated(message = "Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>> {
        // Before ready, this returns a NoDataProgress with an empty list and does not call
        // callback here.
        return support?.let {
            it.fetch(bounds, zoomLevel, time, options.blend, options.preload, options.token, options.tileProvider, callback)
        } ?: NoDataProgress("NoData", emptyList(), null)
    }

    /**
     * Same fallback as the bounds-based fetch: with no support, it returns a no-data progress.
     */
    override fun fetch(
        tiles: List<DataTile<Bitmap>>,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>> =
        support?.fetch(tiles, options.blend, options.preload, options.token, callback)
            ?: NoDataProgress("NoData", emptyList(), null)

    /**
     * Ignores time and returns the single tileset, or null before initialization.
     */
    override fun findTileset(time: Instant): Tileset? = tileset

    /**
     * Only tile-based downloads are supported; a URL call throws instead of returning a failed
     * Result.
     */
    override suspend fun download(url: String): Result<DataBuffer> = throw UnsupportedOperationException("use download version that takes a tile")

    @Deprecated("Use download with options")
    override suspend fun download(tile: DataTile<*>): Result<DataBuffer> {
        // Unlike downloadTile, this path neither changes tile state nor triggers failedSource.
        if (!isReady) return Result.failure(Exception("Source is not ready, source: CustomRasterSource, sourceId: $id"))
        val bitmap: Bitmap? = delegate.loadTile(tile as DataTile<Bitmap>)
        // A null bitmap and a null PNG buffer both produce the failure result below.
        val bytes: DataBuffer? = bitmap?.toPng()
        return if (bytes != null) {
            bytes.registerForCleanup()
            Result.success(bytes)
        } else {
            Result.failure(Exception("Failed to load tile $tile, source: CustomRasterSource, sourceId: $id"))
        }
    }

    override fun dispose() {
        // Cancelling first stops a pending initialize and any work the support launched on this
        // scope.
        scope.cancel()
        support?.complete()
        delegate.dispose()
        super.dispose()
    }

    /**
     * Produces a single unit covering the given bounds and zoom levels, ignoring times; before
     * initialization it returns an empty list.
     */
    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>,
    ): List<OfflineUnit> =
        tileset?.let { listOf(TiledOfflineUnit(it, zoomLevels, bounds)) } ?: emptyList()
}
