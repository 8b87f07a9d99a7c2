/*
 * Declares the options for a raster fetch and the abstract base for sources of raster tiles. The
 * defaulted area fetch takes its time from the options, or the clock when none is given. It then
 * hands off to the overload with an explicit time, which subclasses implement. A second abstract
 * fetch takes tiles already chosen. Each fetch returns a FetchProgress and also passes progress to
 * its callback.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.TileProvider
import com.weather.pangea.source.Tiled
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

/**
 * How a raster source fetches: with [blend], cached parent tiles show until tiles load; a
 * [preload] only loads; [token] comes back in the progress; [time] defaults to now.
 */
class RasterFetchOptions(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val tileProvider: TileProvider<Bitmap>? = null,
)

/**
 * A source of raster image tiles.
 */
abstract class RasterSource(id: String) : Source(id), Tiled {
    abstract val zoomRange: IntRange

    abstract val tileSize: Size

    abstract val tileScheme: TileScheme

    /**
     * A null options.time becomes currentTime at the moment of the call, so RasterFetchOptions()
     * fetches data for now.
     */
    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: RasterFetchOptions = RasterFetchOptions(),
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit = {},
    ): FetchProgress<List<DataTile<Bitmap>>> = fetch(bounds, zoomLevel, options.time ?: currentTime, options, callback)

    /**
     * Subclasses implement this overload, and the defaulted fetch above always calls it.
     */
    @Deprecated("Replace with fetch with optional time")
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>>

    /**
     * Fetches tiles already given as DataTile objects rather than by area and zoom, with the same
     * options and progress callback.
     */
    abstract fun fetch(
        tiles: List<DataTile<Bitmap>>,
        options: RasterFetchOptions,
        callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit,
    ): FetchProgress<List<DataTile<Bitmap>>>
}
