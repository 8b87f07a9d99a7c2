package com.weather.pangea.source

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.time.Instant

/**
 * Collects the tiles of one fetch as they arrive and gives the list to show.
 */
interface TileResultBuilder<DataT> {
    /**
     * A tile that was already cached.
     */
    fun add(tile: DataTile<DataT>)

    /**
     * The tile loaded for [requestedTile].
     */
    fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>)

    /**
     * A cached ancestor to show for [tile] until it loads.
     */
    fun addPlaceholder(tile: DataTile<DataT>, placeholder: DataTile<DataT>?)

    fun build(): List<DataTile<DataT>>
}

/**
 * The result of looking a tile up in a [LoadingDataTileCache].
 */
sealed class CacheResult<DataT>

class CacheHit<DataT>(val tile: DataTile<DataT>) : CacheResult<DataT>()

/**
 * The tile is loading through [request]; [placeholder] is a cached ancestor, if asked for.
 */
class CacheMiss<DataT>(val request: LoadingDataTileCache.TileRequest, val placeholder: DataTile<DataT>?) :
    CacheResult<DataT>()

/**
 * A part of a source to download for use offline.
 */
interface OfflineUnit

/**
 * Gives the tiles to fetch for a request instead of the source's own tile grid, made with
 * `tileFactory`.
 */
typealias TileProvider<DataT> = (
    bounds: GeoBounds,
    zoomLevel: Int,
    zoomRange: IntRange,
    boundsSize: Size,
    tileScheme: TileScheme,
    tileFactory: (x: Int, y: Int, z: Int, size: Size) -> DataTile<DataT>,
) -> List<DataTile<DataT>>

/**
 * How a [TiledSourceSupport] loads tiles and which tiles cover a request.
 */
interface TiledSourceSupportStrategy<DataT> {
    suspend fun downloadTile(tile: DataTile<DataT>): DataTile<DataT>

    /**
     * The data time to show at [requestTime], null when there is none.
     */
    fun findDataTime(requestTime: Instant): DataTime?

    fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: TileProvider<DataT>?,
    ): List<DataTile<DataT>>
}
