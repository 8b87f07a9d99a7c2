package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Tiled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * uses a single product source.
 */
class SingleProductDataTileDownloader(
    private val source: Tiled,
    private val cache: CacheManager,
    scope: CoroutineScope,
    private val backgroundContext: CoroutineContext,
    private val dataProcessor: ((DataBuffer) -> Unit)? = null
) : DataTileDownloader {

    private companion object {
        /**
         * Log tag used when a download returns no data.
         */
        private const val TAG = "SingleParticleDataTile"
    }

    /**
     * Every download runs through this keyed by its tile, and its Boolean result is what download
     * returns.
     */
    private val suspension = RefCountedSuspension<Boolean>(scope)

    /**
     * Read on every download and passed in the download options, so a change only affects
     * downloads started after it.
     */
    internal var blendingEnabled = true

    override fun requiresDownload(tile: DataTile<*>): Boolean {
        // A null cache state means nothing has been cached yet, so the tile must be downloaded.
        val cacheState = cache.stateFlow.value ?: return true

        // A tile whose runtime differs from the cache's sequence, including a tile with no time,
        // always needs a fresh download.
        return if (cacheState.sequence.runtime != tile.time?.runtime) {
            // A new runtime is available.
            true
        } else {
            // check if tile is cached.
            !cacheState.cache.contains(tile)
        }
    }

    override suspend fun download(tile: DataTile<*>): Boolean {
        // Already cached tiles return true without starting a download.
        if (!requiresDownload(tile)) {
            // already cached
            return true
        }

        return suspension.execute(tile) {
            ResourceCleaner().use { cleaner ->
                withContext(cleaner) {
                    // download the tile, then process and save it on the background context.
                    val downloadResult =
                        source.download(tile, DownloadOptions(blendingEnabled))
                    val dataTileResponse = downloadResult
                    val dataBuffer = dataTileResponse.data

                    // Missing data counts as a failure: it is logged and the result is false.
                    if (null == dataBuffer) {
                        Logger.w(TAG) { "Failed to download tile $tile" }
                    } else {
                        // Let user post process data on the background thread
                        withContext(backgroundContext) {
                            // The processor runs before saving, so the cache holds the processed
                            // buffer.
                            dataProcessor?.invoke(dataBuffer)
                            save(dataTileResponse, dataBuffer)
                            // The buffer is taken out of the cleaner only after save has returned.
                            cleaner.remove(dataBuffer)
                        }
                    }
                    // True only when data arrived; since save keeps retrying, true also means the
                    // buffer was stored.
                    dataBuffer != null
                }
            }
        }
    }

    private suspend fun save(tile: DataTile<*>, buffer: DataBuffer) {
        var refused = cache.stateFlow.value
        // Retries until a cache accepts the tile, e.g. the cache holds runtime A and the tile
        // runtime B: refused, then wait for a new state and for runtime B.
        while (!trySave(tile, buffer)) {
            // wait for cache to change (due to source flow changing)
            cache.stateFlow.firstOrNull { it !== refused }
            awaitCache(tile)
            refused = cache.stateFlow.value
        }
    }

    private fun trySave(tile: DataTile<*>, buffer: DataBuffer): Boolean {
        val cacheState = cache.stateFlow.value ?: return false
        return if (cacheState.sequence.runtime != tile.time?.runtime) {
            // A new runtime is available.
            false
        } else {
            // The cache may refuse the buffer, which also sends save back to waiting.
            cacheState.cache.save(tile, buffer)
        }
    }

    private suspend fun awaitCache(tile: DataTile<*>) {
        cache.stateFlow
            .filterNotNull()
            .firstOrNull { it.sequence.runtime == tile.time?.runtime }
    }
}
