/*
 * Serves a radar layer's fetch and preload requests from a rendering cache, asking for either the
 * listed sweep angles or, when the subclass gives no angles, the whole volume. Render hands the
 * delivered sweep data to the adapter and the sweeps to the change callback. Prefetching starts
 * one coroutine per time in a supervised scope, with a four-permit semaphore capping how many
 * fetch at once. Each prefetch waits until its progress is no longer pending, then disposes it.
 * Disposal cancels that scope before disposing the cache.
 */
package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.source.radar.RadarSweepFetchOptions
import com.weather.pangea.source.radar.RadarVolumeFetchOptions
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * [PushLayerDelegate] implementation for radar sources
 */
abstract class RadarPushDelegate<SweepRendererDataT : RefCounted>(
    private val source: RadarSource,
    private val adapter: RadarAdapter<SweepRendererDataT>,
    context: CoroutineContext,
    backgroundContext: CoroutineContext,
    private val onSweepsChange: (List<RadarSweep>) -> Unit,
) : PushLayerDelegate<List<Pair<RadarSweep, SweepRendererDataT>>>, Disposable {

    // The scope in which the prefetch jobs run, supervised as a child of the context's job
    private val scope = CoroutineScope(context + SupervisorJob(context.job))
    /**
     * The setter cancels the job it replaces, so a new prefetchData call aborts the unfinished
     * fetches of the previous batch.
     */
    private var prefetchJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * List of sweep angles required.
     * Null fetches the whole volume.
     */
    internal abstract val sweepAngles: List<Double>?

    /**
     * Cache for radar sweeps rendering data
     */
    private val cache = RadarRenderingCache(source, adapter, context, backgroundContext)

    /**
     * Rate limiter for prefetch request, cap number of concurrent fetches
     */
    private val prefetchLimiter = Semaphore(4) // prefetching max 4 times at once

    final override fun fetch(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>) -> Unit,
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>? {
        // The getter is read once, so the null check and the chosen branch see the same value.
        val sweeps = sweepAngles
        return if (sweeps != null) {
            cache.fetchSweeps(sweeps, RadarSweepFetchOptions(time, token), callback)
        } else {
            // Here sweeps is null, so the volume options carry no angle list.
            cache.fetchVolume(RadarVolumeFetchOptions(time, sweeps, token = token), callback)
        }
    }

    final override fun preload(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: ((FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>) -> Unit)?,
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>? {
        val sweeps = sweepAngles
        return if (sweeps != null) {
            // An empty lambda is passed when no callback is given, because the cache calls take a
            // non-null callback.
            cache.fetchSweeps(sweeps, RadarSweepFetchOptions(time, token), callback ?: {})
        } else {
            cache.fetchVolume(RadarVolumeFetchOptions(time, sweepAngles, token = token), callback ?: {})
        }
    }

    final override fun render(
        data: List<Pair<RadarSweep, SweepRendererDataT>>?,
        viewport: MapViewport,
    ) {
        // Null data renders as empty: the adapter binds no sweeps and onSweepsChange gets an empty
        // list. Units that are not a RadarUnit are bound as null.
        val sweeps = data ?: emptyList()
        adapter.bind(sweeps.map { it.second }, source.units as? RadarUnit)
        onSweepsChange(sweeps.map { it.first })
    }

    /**
     * For example, a result holding 3 sweeps ends with "with 3 radar sweep"; a null result reports
     * 0.
     */
    final override fun describeProgress(progress: FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>): String =
        "[requested: ${progress.requested}, cached: ${progress.cached}, completed: ${progress.completed}," +
                " pending: ${progress.pending}, failed: ${progress.failed}]" +
                " with ${progress.result.orEmpty().size} radar sweep"

    /**
     * The delegate counts as disposed exactly when its cache is.
     */
    override val isDisposed: Boolean
        get() = cache.isDisposed

    /**
     * All child coroutines launch at once, and coroutineScope keeps the job active until every one
     * finishes. For 10 times, 10 coroutines start, but only 4 hold permits and fetch at a time.
     */
    internal fun prefetchData(times: List<Instant>) {
        prefetchJob = scope.launch {
            coroutineScope {
                times.forEach { startTime ->
                    launch { prefetchTime(startTime) }
                }
            }
        }
    }

    /**
     * The permit is held until the fetch stops pending, so the limit counts fetches in flight, not
     * merely started. The fetch uses the adapter's map as viewport, zoom level 0 and no token.
     */
    private suspend fun prefetchTime(time: Instant) {
        prefetchLimiter.withPermit {
            suspendCancellableCoroutine<Unit> { continuation ->
                val progressObject: FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>? =
                    fetch(adapter.map, 0, time, null) {
                        if (!it.isPending) {
                            it.dispose()
                            continuation.resume(Unit)
                        }
                    }
                // Covers a fetch that is already finished when returned; otherwise the callback
                // above resumes once it stops being pending. A finished progress is disposed, so
                // only the cache keeps the prefetched sweeps.
                if (progressObject == null || !progressObject.isPending) {
                    progressObject?.dispose()
                    continuation.resume(Unit)
                }
                // When the batch is replaced or the delegate is disposed, cancellation disposes
                // the outstanding progress.
                continuation.invokeOnCancellation {
                    progressObject?.dispose()
                }
            }
        }
    }

    override fun dispose() {
        // The scope is cancelled first, so prefetch coroutines stop before the cache they fetch
        // through is disposed.
        scope.cancel()
        cache.dispose()
    }
}
