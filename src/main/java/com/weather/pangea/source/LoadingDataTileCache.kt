/*
 * Caches loaded data tiles and loads missing ones in background coroutines on the given scope.
 * findTile converts the request into the cache's scheme and returns a hit from the cache.
 * Otherwise it starts a load and returns a miss that carries a TileRequest and, if asked, the
 * nearest cached ancestor as a placeholder. Tiles and callback results go back to the caller
 * converted into the scheme the caller used. Only tiles that come back LOADED are stored, and
 * cleanupCache later drops entries by time.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Cache
import com.weather.pangea.core.CacheRemovedEvent
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.TileScheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@InternalPangeaApi
class LoadingDataTileCache<DataT>(
    private val scope: CoroutineScope,
    tileLimit: Int,
    internal var scheme: TileScheme,
    private val tileLoader: suspend (DataTile<DataT>) -> DataTile<DataT>
) {

    /**
     * Each new limit assigned here is passed on to the cache's limit.
     */
    internal var tileLimit by PropertyDelegates.onChanged(tileLimit) { cache.limit = it }

    @InternalPangeaApi
    fun dispose() {
        cache.dispose()
    }

    internal val removed: EventSource<List<CacheRemovedEvent<DataTile<DataT>, DataTile<DataT>>>>
        get() = cache.removed

    internal fun findTile(
        tile: DataTile<DataT>,
        addPlaceholders: Boolean = false,
        loadCallback: (DataTile<DataT>, DataTile<DataT>) -> Unit
    ): CacheResult<DataT> {
        // Lookups and loads use the cache's scheme, and every tile returned is converted back to
        // the caller's scheme.
        val tileForScheme = tile.changeScheme(scheme)

        val loadedTile = cache[tileForScheme]
        if (loadedTile != null) {
            return CacheHit(loadedTile.changeScheme(tile.scheme))
        }

        // The ancestor search runs only when placeholders are asked for, and a miss starts a load
        // even when a placeholder is found.
        val placeholder = when {
            addPlaceholders -> findPlaceholder(tileForScheme)
            else -> null
        }
        val future = loadTile(tileForScheme, addPlaceholders) { resultTile ->
            loadCallback(tile, resultTile.changeScheme(tile.scheme))
        }
        return CacheMiss(future, placeholder?.changeScheme(tile.scheme))
    }

    /**
     * Walks up the parent chain and returns the first ancestor found in the cache, closest first,
     * or null if none is cached.
     */
    private fun findPlaceholder(tile: DataTile<DataT>): DataTile<DataT>? {
        var parent = tile.parent
        while (parent != null) {
            val placeholder = cache[parent]
            if (placeholder != null) {
                return placeholder
            }
            parent = parent.parent
        }
        return null
    }

    // Loads the tile in the background; when placeholders are off and a different tile
    // comes back, the request is marked as failed
    private fun loadTile(
        tile: DataTile<DataT>,
        addPlaceholders: Boolean,
        loadCallback: (DataTile<DataT>) -> Unit
    ): TileRequest {
        val request = TileRequest()
        // The job is assigned before the request is returned, so cancel on the returned request
        // always has a job to cancel.
        request.job = scope.launch {
            val loadedTile = suspension.execute(tile) { tileLoader(tile) }
            // Tiles that fail are not cached, so a later findTile for them misses and loads again.
            if (loadedTile.state == TileState.LOADED) {
                cache.add(loadedTile, loadedTile)
            }

            // With placeholders on, any returned tile passes through with its own state; otherwise
            // a tile other than the one requested becomes a FAILED copy of the requested tile.
            val result = when {
                addPlaceholders -> {
                    request.state = loadedTile.state
                    loadedTile
                }
                loadedTile == tile -> {
                    request.state = loadedTile.state
                    loadedTile
                }
                else -> {
                    //that's a placeholder
                    request.state = TileState.FAILED
                    tile.changeState(TileState.FAILED)
                }
            }
            // The callback runs inside the coroutine after the request state is set, so the
            // request already reports the final state.
            loadCallback(result)
        }
        return request
    }

    // Removes cached tiles whose time is not in timesToKeep
    internal fun cleanupCache(timesToKeep: Iterable<DataTime>) {
        // For example, with timesToKeep holding only t1, tiles cached at t1 stay and tiles at t2
        // are removed.
        val tilesToDiscard = cache.keys.filterNot { timesToKeep.contains(it.time) }
        cache.remove(tilesToDiscard)
    }

    internal val cache = Cache<DataTile<DataT>, DataTile<DataT>>(tileLimit)
    private val suspension = RefCountedSuspension<DataTile<DataT>>(scope)

    /**
     * Holds the state written by the load coroutine, which stays LOADING until the load finishes.
     */
    class TileRequest {
        internal lateinit var job: Job
        internal var state = TileState.LOADING

        internal fun isComplete() = state == TileState.LOADED
        internal fun isPending() = state == TileState.LOADING
        internal fun isFailed() = state == TileState.FAILED
        internal fun cancel() = job.cancel()
    }
}
