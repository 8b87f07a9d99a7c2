/*
 * Caches sun-packed tile data per tile, each entry holding either one full packed set or separate
 * frames, and fills gaps by running the supplied loader in the given coroutine scope. findTile
 * picks the full or single-frame path from whether a frame is given. Both paths map the tile into
 * the cache's scheme and either return a hit, or start a load and return a miss with an optional
 * ancestor placeholder. Data is reference counted: each tile handed out was retained once for its
 * receiver, entries retain what they store, and the cache's added and removed events release
 * replaced or evicted entries.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Cache
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.CacheResult
import com.weather.pangea.source.LoadingDataTileCache
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PackedLoadingDataTileCache(
    private val scope: CoroutineScope,
    tileLimit: Int,
    private var scheme: TileScheme,
    private val tileLoader: suspend (DataTile<SunPackedData>, frame:Instant?) -> DataTile<SunPackedData>
) {
    /**
     * Setting this pushes the new limit onto the backing cache, so eviction follows the current
     * value.
     */
    internal var tileLimit by PropertyDelegates.onChanged(tileLimit) {
        cache.limit = it
    }

    private val results = Cache<DataTile<SunPackedData>, PackedResult>(tileLimit)

    internal val cache: Cache<DataTile<SunPackedData>, *> get() = results

    /**
     * Lets callers asking for the same key share one running load: the tile for full loads, the
     * tile-and-frame pair for single frames.
     */
    private val suspension = RefCountedSuspension<DataTile<SunPackedData>>(scope)

    private val disposable = DisposableGroup(
        listOf(
            results.added.subscribe {
                // When an add replaces an entry under the same key, the replaced result gives up
                // all the data it retained.
                it.forEach { entry -> entry.previous?.release() }
            },
            results.removed.subscribe {
                // Evicted or removed entries release their stored full packed data and frames.
                it.forEach { (_, result) -> result.release() }
            }
        )
    )

    /**
     * A null frame asks for the full packed data; any frame asks for just that instant, which
     * stored full packed data can also answer.
     */
    internal fun findTile(
        tile: DataTile<SunPackedData>,
        packedFrame: Instant?,
        addPlaceholders: Boolean,
        loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit
    ): CacheResult<SunPackedData> = if (packedFrame == null) {
        findFullPackedTile(tile, addPlaceholders, loadCallback)
    } else {
        findSingleFrameTile(tile, packedFrame, addPlaceholders, loadCallback)
    }


    private fun findFullPackedTile(
        tile: DataTile<SunPackedData>,
        addPlaceholders: Boolean,
        loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit
    ): CacheResult<SunPackedData> {
        // Lookups and loads use the cache's own scheme; every tile returned is changed back to the
        // caller's scheme.
        val matchingTile = tile.changeScheme(scheme)
        val existingTile = findFullPacked(matchingTile)
        if (existingTile != null) {
            // The hit carries one new reference that the caller owns.
            existingTile.data?.retain()
            return CacheHit(existingTile.changeScheme(tile.scheme))
        }

        var placeholderTile: DataTile<SunPackedData>? = null
        // With placeholders on, the nearest cached ancestor stands in until the load finishes, and
        // it is retained for the caller like a hit.
        if (addPlaceholders) {
            placeholderTile = findPlaceholder(matchingTile)
        }
        placeholderTile?.data?.retain()

        // The callback reports the original request tile together with the loaded or failed tile
        // in the caller's scheme.
        val request = loadTile(matchingTile) {
            loadCallback(tile, it.changeScheme(tile.scheme))
        }
        return CacheMiss(request, placeholderTile?.changeScheme(tile.scheme))
    }

    private fun findSingleFrameTile(
        tile: DataTile<SunPackedData>,
        frame: Instant,
        addPlaceholders: Boolean,
        loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit
    ): CacheResult<SunPackedData> {
        val matchingTile = tile.changeScheme(scheme)
        val existingTile = findFrame(matchingTile, frame)
        if (existingTile != null) {
            existingTile.data?.retain()
            return CacheHit(existingTile.changeScheme(tile.scheme))
        }
        var placeholderTile: DataTile<SunPackedData>? = null
        if (addPlaceholders) {
            placeholderTile = findPlaceholderFrame(matchingTile, frame)
        }
        placeholderTile?.data?.retain()

        val request = loadFrame(matchingTile, frame) {
            loadCallback(tile, it.changeScheme(tile.scheme))
        }

        return CacheMiss(request, placeholderTile?.changeScheme(tile.scheme))
    }

    /**
     * Starts at the parent, not the tile itself, and returns the first ancestor holding full
     * packed data, or null when the chain ends without one.
     */
    private fun findPlaceholder(tile: DataTile<SunPackedData>): DataTile<SunPackedData>? {
        var placeholderTile = tile.parent
        while (placeholderTile != null) {
            findFullPacked(placeholderTile)?.let {
                return it
            }
            placeholderTile = placeholderTile.parent
        }
        return null
    }

    /**
     * Same walk as findPlaceholder, but an ancestor qualifies when it can answer this frame, from
     * a stored frame or from its full packed data.
     */
    private fun findPlaceholderFrame(tile: DataTile<SunPackedData>, frame:Instant): DataTile<SunPackedData>? {
        var placeholderTile = tile.parent
        while (placeholderTile != null) {
            findFrame(placeholderTile, frame)?.let {
                return it
            }
            placeholderTile = placeholderTile.parent
        }
        return null
    }

    private fun loadTile(
        tile: DataTile<SunPackedData>,
        loadCallback: (DataTile<SunPackedData>) -> Unit
    ): LoadingDataTileCache.TileRequest {
        val request = LoadingDataTileCache.TileRequest()
        request.job = scope.launch {
            // Callers sharing an in-flight load each take their own reference to the result
            val newTile = suspension.execute(
                tile,
                { it.data?.retain() },
                { tileLoader(tile, null) })
            // A loaded tile is stored under its own key, creating the entry if needed; since
            // fullPacked keeps only its first value, a tile whose entry already has full packed
            // data gets that stored data back instead of the fresh one.
            val finishedTile = if (newTile.state == TileState.LOADED) {
                val result = results[newTile] ?: PackedResult().also {
                    results.add(newTile, it)
                }
                result.fullPacked = newTile.data
                result.fullPacked?.let {
                    newTile.changeData(it)
                }
            } else {
                // A load that did not succeed can still be answered if full packed data for this
                // tile is already cached.
                findFullPacked(newTile)
            }
            // The waiter's reference from the suspension is swapped for one on the data actually
            // handed out; if the stored data differs from the fresh data, the fresh data loses one
            // reference and the stored data gains one for this caller.
            finishedTile?.data?.retain()
            newTile.data?.release()
            // Only a null result counts as failure here, so the request state follows whether any
            // data was found, not the loader's state alone.
            if (finishedTile != null) {
                request.state = TileState.LOADED
                loadCallback(finishedTile)
            } else {
                request.state = TileState.FAILED
                loadCallback(tile.changeState(TileState.FAILED))
            }
        }
        return request
    }


    private fun loadFrame(
        tile: DataTile<SunPackedData>,
        frame:Instant,
        loadCallback: (DataTile<SunPackedData>) -> Unit
    ): LoadingDataTileCache.TileRequest {
        val request = LoadingDataTileCache.TileRequest()
        request.job = scope.launch {
            // Callers sharing an in-flight load each take their own reference to the result
            val newTile = suspension.execute(
                tile to frame,
                { it.data?.retain() },
                { tileLoader(tile, frame) })
            val finishedTile = if (newTile.state == TileState.LOADED) {
                val result = results[newTile] ?: PackedResult().also {
                    results.add(newTile, it)
                }
                // saveFrame returns full packed data if present, else the first data stored for
                // this frame, so concurrent loads of one frame converge on a single object.
                result.saveFrame(frame, newTile.data)?.let {
                    newTile.changeData(it)
                }
            } else {
                findFrame(newTile, frame)
            }
            finishedTile?.data?.retain()
            newTile.data?.release()
            if (finishedTile != null) {
                request.state = TileState.LOADED
                loadCallback(finishedTile)
            } else {
                request.state = TileState.FAILED
                loadCallback(tile.changeState(TileState.FAILED))
            }
        }
        return request
    }

    /**
     * Disposes the cache, then ends the release subscriptions.
     */
    fun dispose() {
        cache.dispose()
        disposable.dispose()
    }

    /**
     * Returns the tile with its data replaced by the cached full packed data, or null if there is
     * no entry or the entry holds only frames.
     */
    private fun findFullPacked(tile: DataTile<SunPackedData>): DataTile<SunPackedData>? {
        return results[tile]?.fullPacked?.let {
            tile.changeData(it)
        }
    }

    /**
     * Returns the tile carrying data that answers this frame, or null when no entry can.
     */
    private fun findFrame(tile: DataTile<SunPackedData>, frame:Instant): DataTile<SunPackedData>? {
        return results[tile]?.findFrame(frame)?.let {
            tile.changeData(it)
        }
    }

    /**
     * Holds the data cached for one tile: an optional full packed set and a map of single frames
     * keyed by instant, each retained once while stored.
     */
    private class PackedResult {
        private val frames = hashMapOf<Instant,SunPackedData>()

        // Only the first full packed data is kept; it supersedes any single frames
        internal var fullPacked: SunPackedData? = null
            set(value) {
                // Later assignments are ignored and not retained; storing non-null data drops
                // every single frame, because findFrame answers all instants from it.
                if (field == null) {
                    field = value
                    value?.retain()
                    value?.let {
                        releaseFrames()
                    }
                }
            }

        /**
         * If full packed data is stored, it answers any frame, even one never saved on its own.
         */
        internal fun findFrame(frame:Instant): SunPackedData? {
            return fullPacked ?: frames[frame]
        }

        /**
         * Full packed data wins; null data returns whatever frame is stored, if any; otherwise the
         * first data saved for a frame is retained and kept, and a later save gets that earlier
         * object back without retaining its own.
         */
        internal fun saveFrame(frame:Instant, data: SunPackedData?): SunPackedData? {
            val existing = fullPacked
            if (existing != null) {
                return existing
            }
            if (data == null) {
               return frames[frame]
            }
            val existingFrame = frames[frame]
            if (existingFrame == null) {
                data.retain()
                frames[frame] = data
                return data
            }
            return existingFrame
        }

        /**
         * Called from the cache subscriptions when the entry leaves; drops the one reference this
         * result holds on each stored item.
         */
        internal fun release() {
            fullPacked?.release()
            releaseFrames()
        }

        private fun releaseFrames() {
            frames.forEach {
                it.value.release()
            }
            frames.clear()
        }
    }
}
