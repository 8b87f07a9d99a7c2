/*
 * Downloads a particle tile, merges its u, v and optional magnitude layers into one buffer, and
 * stores that buffer in the cache manager's current cache. requiresDownload decides from the cache
 * state's runtime and contents. download fetches the tile inside the suspension keyed by the tile,
 * then passes the merged buffer to save. save keeps retrying until a state with the tile's runtime
 * accepts the buffer. While dataCombiner is null, every fetched tile ends as a failure.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.release
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTileDownloader
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ParticleDataTileDownloader(
    private val source: ParticleTiled,
    private val cache: CacheManager,
    scope: CoroutineScope,
    private val backgroundContext: CoroutineContext
) : DataTileDownloader {

    private val suspension = RefCountedSuspension<Boolean>(scope)
    internal var dataCombiner: ParticleDataCombiner? by atomic(null)

    override fun requiresDownload(tile: DataTile<*>): Boolean {
        // With no cache state yet, no tile is reported as needing download, so download returns
        // true without fetching anything.
        val state = cache.stateFlow.value ?: return false

        // A runtime mismatch means the cache holds another sequence, so the tile is fetched
        // whatever the cache contains.
        if (state.sequence.runtime != tile.time?.runtime) {
            return true
        }

        return !state.cache.contains(tile)
    }

    override suspend fun download(tile: DataTile<*>): Boolean {
        if (!requiresDownload(tile)) {
            return true // Nothing to download
        }

        return suspension.execute(tile) {
            ResourceCleaner().use { cleaner ->
                withContext(cleaner) {
                    val result = source.download(
                        tile = tile,
                        time = tile.time,
                        scheme = TileScheme.TMS
                    )

                    // A failed fetch is logged and yields false; the inner return leaves only the
                    // withContext block, which supplies the result.
                    val tiledData = result.getOrNull() ?: run {
                        Logger.warn(TAG, "Failed to download tile $tile", result.exceptionOrNull())
                        return@withContext false
                    }

                    withContext(backgroundContext) {
                        // The downloaded data must hold at least two layers; a third, if present,
                        // is taken as magnitude.
                        val u = tiledData[0]
                        val v = tiledData[1]
                        val magnitude = tiledData.getOrNull(2)

                        val combined = dataCombiner?.combine(u, v, magnitude)
                        try {
                            // We have combined them, we no longer need them
                            cleaner.remove(u)
                            cleaner.remove(v)
                            magnitude?.let { cleaner.remove(it) }

                            if (combined != null) {
                                save(tile, combined)
                                return@withContext true
                            }

                            Logger.warn(TAG, "Unable to process tile $tile")
                            return@withContext false

                        } finally {
                            // The merged buffer is released once save returns or throws, and also
                            // on the failure path.
                            combined?.release()
                        }
                    }
                }
            }
        }
    }

    private suspend fun save(tile: DataTile<*>, buffer: DataBuffer) {
        while (true) {
            val refused = cache.stateFlow.value
            if (trySave(tile, buffer)) {
                return
            }
            // A state that did not accept the buffer is not retried; wait for a newer one.
            cache.stateFlow.firstOrNull { it !== refused }
            awaitCache(tile)
        }
    }

    private fun trySave(tile: DataTile<*>, buffer: DataBuffer): Boolean {
        val state = cache.stateFlow.value ?: return false
        if (state.sequence.runtime != tile.time?.runtime) {
            return false
        }
        return state.cache.save(tile, buffer)
    }

    private suspend fun awaitCache(tile: DataTile<*>) {
        cache.stateFlow
            .filterNotNull()
            .firstOrNull {
                // A tile with no time compares against its runtime as null.
                it.sequence.runtime == tile.time?.runtime
            }
    }

    private companion object {

        private const val TAG = "ParticleDataTile"
    }
}
