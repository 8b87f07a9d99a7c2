package com.weather.pangea.source

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/**
 * A source made of tiles that can be downloaded one by one, for example to draw them elsewhere.
 */
interface Tiled {
    /**
     * The tileset that serves data for [time], null when there is none.
     */
    fun findTileset(time: Instant): Tileset?

    @Deprecated("Use download with options")
    suspend fun download(tile: DataTile<*>): Result<DataBuffer>

    suspend fun download(url: String): Result<DataBuffer>

    /**
     * The tile with its downloaded data, or failed.
     */
    @Suppress("DEPRECATION")
    suspend fun download(tile: DataTile<*>, options: DownloadOptions?): DataTile<DataBuffer> =
        DataTile<DataBuffer>(tile.x, tile.y, tile.z, tile.size, tile.time, scheme = tile.scheme).let { result ->
            download(tile).fold({ result.changeState(TileState.LOADED, it) }, { result.changeState(TileState.FAILED) })
        }
}

/**
 * How a tile is downloaded for drawing elsewhere; [blendingEnabled] when parents may stand in.
 */
class DownloadOptions(val blendingEnabled: Boolean)

/**
 * Tiles of a [tileset] at [zoomLevels] within [bounds], to download for use offline.
 */
data class TiledOfflineUnit(val tileset: Tileset, val zoomLevels: List<Int>, val bounds: GeoBounds) : OfflineUnit

/**
 * Fetches the tiles of a tiled source through a cache of at most [tileLimit] loaded tiles; the
 * [strategy] says which tiles cover a request and downloads each one.
 */
class TiledSourceSupport<DataT>(
    scope: CoroutineScope,
    tileScheme: TileScheme,
    tileLimit: Int,
    private val strategy: TiledSourceSupportStrategy<DataT>,
) {
    private val cache = LoadingDataTileCache(scope, tileLimit, tileScheme, strategy::downloadTile)

    private val tileLimitSource = createEventSource<Int>()
    val tileLimitChanged: EventSource<Int> get() = tileLimitSource

    var tileLimit: Int
        get() = cache.tileLimit
        set(value) {
            if (cache.tileLimit == value) return
            cache.tileLimit = value
            tileLimitSource.trigger(value)
        }

    /**
     * The number of loaded tiles in the cache.
     */
    val tileCount: Int get() = cache.cache.size

    /**
     * Fetches the tiles covering [bounds] at [zoomLevel] for the data time at [time].
     */
    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        tileProvider: TileProvider<DataT>?,
        callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit,
    ): FetchProgress<List<DataTile<DataT>>> {
        val dataTime = strategy.findDataTime(time)
        val tiles = strategy.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        return fetch(tiles, blend, preload, token, callback, dataTime)
    }

    /**
     * Gives the cached [tiles] at once and loads the others; [callback] gets the progress each
     * time a tile has loaded. With [blend], cached ancestors stand in for tiles still loading; a
     * [preload] only fills the cache and gives no tiles.
     */
    fun fetch(
        tiles: List<DataTile<DataT>>,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit,
        dataTime: DataTime? = null,
    ): FetchProgress<List<DataTile<DataT>>> {
        val builder: TileResultBuilder<DataT> = when {
            preload -> PreloadTileResultBuilder()
            blend -> BlendingTileResultBuilder(tiles.size)
            else -> NonBlendingTileResultBuilder(tiles.size)
        }
        var progress: LoadingDataTileCacheProgress<List<DataTile<DataT>>>? = null
        val requests = tiles.map { tile ->
            val found = cache.findTile(tile, blend) { requested, result ->
                if (result.state == TileState.LOADED) builder.addFetched(requested, result)
                progress?.let {
                    it.result = builder.build()
                    callback(it)
                }
            }
            when (found) {
                is CacheHit -> {
                    builder.add(found.tile)
                    null
                }
                is CacheMiss -> {
                    builder.addPlaceholder(tile, found.placeholder)
                    found.request
                }
            }
        }
        return LoadingDataTileCacheProgress(requests, token ?: Any(), builder.build(), dataTime).also { progress = it }
    }

    fun complete() {
        cache.dispose()
        tileLimitSource.complete()
    }
}
