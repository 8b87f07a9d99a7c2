/*
 * Builds fetch progress for packed data tiles by resolving times through a strategy, looking each
 * required tile up in a loading cache, and assembling the result with a builder picked from the
 * preload and blend flags. Both internal fetch overloads resolve the frame time and then call the
 * private fetch, which returns null when the request equals the previous token. Cache hits go
 * straight into the builder, while misses add a placeholder and keep their pending request. The
 * tile limit is an event-backed property whose changes are pushed into the cache, and complete()
 * ends that stream and disposes the cache.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Size
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.BlendingTileResultBuilder
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NonBlendingTileResultBuilder
import com.weather.pangea.source.PreloadTileResultBuilder
import com.weather.pangea.source.TileResultBuilder
import com.weather.pangea.time.currentTime
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.IntRange
import kotlin.time.Instant

internal class PackedTiledSourceSupport(
    scope: CoroutineScope,
    tileScheme: TileScheme,
    tileLimit: Int,
    private val strategy: PackedTiledSourceSupportStrategy
) {
    /**
     * Backs tileLimit; its events reach the cache through the subscription in init.
     */
    private val tileLimitSource = createEventSource<Int>()
    var tileLimit by event(tileLimitSource, tileLimit) {
        // Any positive limit passes, and -1 is the only other accepted value, so 0 or -5 throws.
        require(it > 0 || it == -1) { "$it is invalid tileLimit" }
    }
    /**
     * Starts with the constructor limit; later changes arrive through the init subscription, and
     * misses are downloaded by the strategy.
     */
    private val cache = PackedLoadingDataTileCache(scope, tileLimit, tileScheme) { tile, time ->
        strategy.downloadTile(tile, time)
    }

    init {
        // Declared after cache so the field is already set when each new limit is copied into it.
        tileLimitChanged.subscribe { cache.tileLimit = it }
    }

    internal val tileLimitChanged: EventSource<Int>
        get() = tileLimitSource

    /**
     * Counts the entries held in the cache's inner map.
     */
    val tileCount: Int
        get() = cache.cache.size

    internal fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        frameTime: Instant?,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        // A null data time is not rejected; it is passed to calculateTiles and stored in the
        // progress.
        val dataTime = strategy.findDataTime(time)
        val frame = frameTime?.let { strategy.findFrameTime(it) }
        // A frame time that the strategy cannot resolve leaves no required tiles, so the progress
        // has nothing to load.
        val required: Collection<DataTile<SunPackedData>> = if (frameTime == null || frame != null) {
            strategy.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        } else {
            emptySet()
        }
        return fetch(
            required,
            frame,
            blend,
            preload,
            token,
            dataTime,
            callback
        )
    }
    
    /**
     * Fetches an explicit tile list instead of computing tiles from bounds and zoom.
     */
    internal fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        frameTime: Instant?,
        blend: Boolean,
        preload: Boolean,
        token: Any?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        val frame = frameTime?.let { strategy.findFrameTime(it) }
        if (frameTime != null && frame == null) {
            // An unresolvable frame gives a FailedProgress, but null if the caller's token is
            // already failedToken, so the same failure is not reported twice.
            return if (token == failedToken) null else
                FailedProgress(tiles)
        }
        return fetch(tiles, frame, blend, preload, token, null, callback)
    }
    
    private fun fetch(
        required: Collection<DataTile<SunPackedData>>,
        frameTime: Instant?,
        blend: Boolean,
        preload: Boolean,
        previousToken: Any?,
        dataTime: DataTime?,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>? {
        // The token equals the previous one when the flags, frame and tile set all match; a set is
        // used, so the same tiles in another order count as unchanged.
        val currentToken = Token(blend && !preload, preload, frameTime, required.toSet())
        if (previousToken == currentToken) {
            return null
        }
        // Preloading turns blending off even when blend is true.
        val willBlend = blend && !preload
        // Collects releases of delivered tile data; they run when the progress is disposed and
        // closes the cleaner.
        val cleaner = ResourceCleaner()
        val releaser: (DataTile<SunPackedData>) -> Unit = { dt ->
            dt.data?.let {
                cleaner.install(it, SunPackedData::release)
            }
        }
        val resultBuilder: TileResultBuilder<SunPackedData> = when {
            // Preload results release their data at once rather than through the cleaner.
            preload -> PreloadTileResultBuilder { it.data?.release() }
            willBlend -> BlendingTileResultBuilder(required.size, releaser)
            else -> NonBlendingTileResultBuilder(required.size, releaser)
        }
        // Stays null until all cache lookups are done; tiles arriving earlier only update the builder
        var progress: LoadingDataTileCacheProgress<List<DataTile<SunPackedData>>>? = null
        // Called by the cache when a missing tile arrives; after the progress exists, each arrival
        // rebuilds the result and notifies the callback.
        val itemReady: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit = { requested, arrived ->
            resultBuilder.addFetched(requested, arrived)
            progress?.let {
                it.result = resultBuilder.build()
                callback(it)
            }
        }
        // Holds null for each hit and the pending request for each miss, in the order of required.
        val tiles = ArrayList<LoadingDataTileCache.TileRequest?>(required.size)
        for (tile in required) {
            val r = cache.findTile(tile, frameTime, willBlend, itemReady)
            tiles.add(when (r) {
                is CacheHit -> {
                    resultBuilder.add(r.tile)
                    null
                }
                is CacheMiss -> {
                    resultBuilder.addPlaceholder(tile, r.placeholder)
                    r.request
                }
            })
        }
        // Carries the result built so far, so hits and placeholders show up at once.
        val created = LoadingDataTileCacheProgress(
            tiles,
            currentToken,
            resultBuilder.build(),
            dataTime,
            SimpleDisposable { cleaner.close() }
        )
        // Assigned only after all lookups so that later arrivals can update and report it.
        progress = created
        return created
    }

    /**
     * Call once when done; it ends tileLimit events and disposes the cache.
     */
    internal fun complete() {
        tileLimitSource.complete()
        cache.dispose()
    }

    /**
     * Equality covers all four fields, which is how an unchanged request is detected.
     */
    private data class Token(
        private val blendingRequired: Boolean,
        private val preload: Boolean,
        private val frameTime: Instant?,
        private val tiles: Set<DataTile<SunPackedData>>
    )
    
    /**
     * Reports every requested tile as failed with an empty result and failedToken as its token.
     */
    private class FailedProgress(requested: List<DataTile<SunPackedData>>) : FetchProgress<List<DataTile<SunPackedData>>>,
        Disposable by SimpleDisposable() {
        override val requested = requested.size
        override val pending = 0
        override val cached = 0
        override val failed = requested.size
        override val completed = 0
        override val token: Any get() = failedToken
        override val result = emptyList<DataTile<SunPackedData>>()
        override val dataTime: DataTime? = null
        /**
         * Taken once, when the failure object is created.
         */
        override val fetchTime: Instant = currentTime
    }
}
