/*
 * Caches radar sweeps by time and tilt number. On a miss it launches a load in the given scope and
 * returns a request whose state follows that load. Concurrent loads for the same key go through
 * one shared suspension, a non-null sweep is added to the cache, and the caller's callback
 * receives the result either way. Eviction follows a limit that can be changed later, and
 * cleanupCache drops sweeps for times no longer wanted.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Cache
import com.weather.pangea.core.CacheRemovedEvent
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.TileState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@InternalPangeaApi
class LoadingRadarCache internal constructor(
    private val scope: CoroutineScope,
    cacheLimit: Int,
    internal val radarSweepLoader: suspend (time: DataTime, tiltNumber: Int, sweepAngle: Double) -> RadarSweep?
) {

    /**
     * Assigning a new limit forwards it to the cache, so eviction follows later changes as well as
     * the starting value.
     */
    internal var cacheLimit: Int by PropertyDelegates.onChanged(cacheLimit) { cache.limit = it }
    internal val cache = Cache<RadarCacheKey, RadarSweep>(cacheLimit)
    internal val removed: EventSource<List<CacheRemovedEvent<RadarCacheKey, RadarSweep>>> get() = cache.removed

    // Shares a single in-flight load between concurrent requests for the same key
    private val suspension = RefCountedSuspension<RadarSweep?>(scope)

    internal fun findRadar(
        time: DataTime,
        tiltNumber: Int,
        sweepAngle: Double,
        loadCallback: (radar: RadarSweep?) -> Unit
    ): RadarCacheResult {
        // The sweep angle is not part of the key, so a cached sweep is returned for any angle at
        // the same time and tilt.
        val cacheKey = RadarCacheKey(time, tiltNumber)
        val result = cache[cacheKey]

        return if (result != null) {
            RadarCacheHit(result)
        } else {
            val request = loadRadar(cacheKey, sweepAngle, loadCallback)
            RadarCacheMiss(request)
        }
    }

    private fun loadRadar(cacheKey: RadarCacheKey, sweepAngle: Double, loadCallback: (radar: RadarSweep?) -> Unit): RadarRequest {
        val request = RadarRequest()

        // The job is assigned before the request is returned, so cancel() can be called on any
        // request that findRadar hands out.
        request.job = scope.launch {
            val result = suspension.execute(cacheKey) { radarSweepLoader(cacheKey.time, cacheKey.tiltNumber, sweepAngle) }
            if (result != null) {
                cache.add(cacheKey, result)
                request.state = TileState.LOADED
            } else {
                request.state = TileState.FAILED
            }

            // The callback runs after the cache and request state are updated, so it sees the
            // final state; it receives null when the load failed.
            loadCallback.invoke(result)
        }

        return request
    }

    internal fun cleanupCache(timesToKeep: Iterable<DataTime>) {
        // Removes every key whose time is absent from timesToKeep; an empty timesToKeep clears the
        // whole cache.
        cache.remove(cache.keys.filterNot { it.time in timesToKeep })
    }

    @InternalPangeaApi
    fun dispose() {
        cache.dispose()
    }

    /**
     * State starts as LOADING and is set to LOADED or FAILED only by the coroutine started in
     * loadRadar.
     */
    class RadarRequest internal constructor() {

        internal lateinit var job: Job

        internal var state = TileState.LOADING

        internal val isComplete get() = state == TileState.LOADED
        internal val isPending get() = state == TileState.LOADING
        internal val isFailed get() = state == TileState.FAILED

        internal fun cancel() {
            job.cancel()
        }
    }
}
