package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The tiles of [tileset] that the map needs.
 */
class DownloadWork(val tiles: Set<DataTile<*>>, val tileset: Tileset)

/**
 * Works out the tiles of a tileset that the map needs.
 */
interface DownloadWorkCalculator {
    fun calculateWork(tileset: Tileset): DownloadWork
}

/**
 * Downloads data tiles into a renderer layer's cache.
 */
interface DataTileDownloader {
    fun requiresDownload(tile: DataTile<*>): Boolean

    /**
     * Returns whether the tile's data is in the cache afterwards.
     */
    suspend fun download(tile: DataTile<*>): Boolean
}

/**
 * Hands the tiles that the map needs of [downloadTilesets] to [download], each time the tilesets
 * change and on [retry].
 */
internal abstract class DataTileFetcher(
    protected val map: AbstractMapboxViewport,
    private val calculator: DownloadWorkCalculator
) {
    protected var currentJob: Job? = null

    var downloadTilesets: List<Tileset> = emptyList()
        set(value) {
            field = value
            fetch()
        }

    fun retry() = fetch()

    private fun fetch() {
        download(downloadTilesets.asSequence().flatMap { calculator.calculateWork(it).tiles })
    }

    abstract fun download(work: Sequence<DataTile<*>>)
}

/**
 * Fetches tiles ahead of their display. Each batch replaces the one before; a failed tile is only
 * fetched again when it is displayed.
 */
internal class DataTilePrefetcher(
    map: AbstractMapboxViewport,
    internal val downloader: DataTileDownloader,
    private val scope: CoroutineScope,
    calculator: DownloadWorkCalculator
) : DataTileFetcher(map, calculator) {
    override fun download(work: Sequence<DataTile<*>>) {
        val previousJob = currentJob
        currentJob = scope.launch { launchPrefetches(work, previousJob, this@DataTilePrefetcher) }
    }
}

internal suspend fun prefetchTile(prefetcher: DataTilePrefetcher, tile: DataTile<*>) {
    try {
        prefetcher.downloader.download(tile)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A prefetch is only ahead of time: the display fetches the tile again.
    }
}

/**
 * The tiles of the new batch start first; the batch before is let finish.
 */
internal suspend fun completePreviousJob(previousJob: Job) {
    previousJob.join()
}
