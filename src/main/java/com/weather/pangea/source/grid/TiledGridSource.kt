/*
 * Abstract base for grid sources served as float-data tiles, leaving downloads, the time-based and
 * tile-list fetches, tile size and scheme to subclasses. The options-based fetch only settles a
 * time and forwards to the time-based one, and a companion maps a geographic point to a flat pixel
 * index inside its Mercator tile.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tiled
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

abstract class TiledGridSource(id: String) : GridSource(id), Tiled {
    @Deprecated("Use download with options")
    abstract override suspend fun download(tile: DataTile<*>): Result<DataBuffer>
    abstract override suspend fun download(url: String): Result<DataBuffer>
    /**
     * Uses options.time when set, otherwise the current time read at call; the options object
     * itself is passed on unchanged.
     */
    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = {},
    ): FetchProgress<List<DataTile<FloatArray>>> = fetch(bounds, zoomLevel, options.time ?: currentTime, options, callback)

    /**
     * Still abstract despite the deprecation, since the overload above forwards every bounds-based
     * fetch here.
     */
    @Deprecated("Replace with fetch with optional time")
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = {},
    ): FetchProgress<List<DataTile<FloatArray>>>
    abstract fun fetch(
        tiles: List<DataTile<FloatArray>>,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = {},
    ): FetchProgress<List<DataTile<FloatArray>>>


    abstract val tileSize: Size
    abstract val tileScheme: TileScheme

    companion object {
        /**
         * Subtracts the tile origin (tile index times dimension) from the global pixel, truncates,
         * clamps to 0..dimension-1 and returns a row-major index; e.g. with 256, tile (3,1) and
         * pixel (800.7, 300) this gives x 32, y 44, index 44*256+32 = 11296.
         */
        fun calculatePixelIndex(geoPoint: GeoPoint, zoomLevel: Int, dimension: Int = 256): Int {
            val tile = MercatorProjection.convertToTile(geoPoint, zoomLevel, dimension)
            val pixel = MercatorProjection.convertToPixel(geoPoint, zoomLevel, dimension)
            val yOffset = tile.y * dimension
            val xOffset = tile.x * dimension
            val x = (pixel.x - xOffset).toInt().coerceIn(0, dimension - 1)
            val y = (pixel.y - yOffset).toInt().coerceIn(0, dimension - 1)
            return y * dimension + x
        }
    }
}
