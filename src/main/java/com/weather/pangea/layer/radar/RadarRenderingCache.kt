package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.source.radar.RadarSweepFetchOptions
import com.weather.pangea.source.radar.RadarVolumeFetchOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reactively converts and caches data from a provided [RadarSource] for rendering.
 *
 * When making a fetch from the [RadarSource], anything that has already been cached
 * will be returned immediately, while the rest will be fetched and converted in the background.
 *
 * After a fetch has completed, its results can be accessed via the [result][FetchProgress.result]
 * property.
 *
 * @param source the source of radar data for the cache
 * @param adapter converts from [RadarSweep] to the cached [SweepRendererDataT]
 * @param context context that cached data will be loaded on.
 * @param backgroundContext context that the fetched [RadarSweep] data will be converted on.
 * @param SweepRendererDataT data for a single sweep/scan that can be used for rendering
 */
public class RadarRenderingCache<SweepRendererDataT : RefCounted> internal constructor(
    private val source: RadarSource,
    private val adapter: RadarAdapter<SweepRendererDataT>,
    context: CoroutineContext,
    private val backgroundContext: CoroutineContext,
) : Disposable {

    /**
     * The child SupervisorJob keeps one failed conversion from cancelling the others, while
     * cancelling the caller's job still cancels this scope. The context must contain a Job,
     * because context.job throws when none is present.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context.job))

    private val suspension = RefCountedSuspension<SweepRendererDataT>(scope)
    /**
     * A key means the source still has that sweep. A null value means it has not been converted
     * yet. The cache starts with every sweep the source already knows.
     */
    private val cache = source.sweeps.associateWithTo(mutableMapOf()) { null as SweepRendererDataT? }

    private val disposables = DisposableGroup(
        listOf(
            source.added.subscribe {
                it.forEach { scan ->
                    if (!cache.containsKey(scan)) {
                        cache[scan]?.release()
                        cache[scan] = null
                    }
                }
            },
            source.removed.subscribe {
                // The cache's own reference is released when the source drops a sweep.
                it.forEach { scan -> cache.remove(scan)?.release() }
            }
        )
    )

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    override fun dispose() {
        // Unsubscribing first stops source events from touching the cache. Cancelling the scope
        // then cancels every progress scope and its in-flight conversions.
        disposables.dispose()
        scope.cancel()
        cache.values.forEach { it?.release() }
        cache.clear()
    }

    /**
     * Requests multiple sweeps at [sweepAngles] from this source.
     *
     * In the case that all sweeps cannot be loaded synchronously from cache, the result
     * shall receive partial updates until the data is completely loaded through ongoing asynchronous
     * requests using [source] or computation.
     *
     * @param sweepAngles list of sweeps to get
     * @param options options for the fetch
     * @param callback reports progress on the sweep fetch
     * @return a [FetchProgress] that may lazily load the items, or null if items could not be found
     * @see FetchProgress
     */
    public fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>) -> Unit,
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>? {
        // This is still null during the source call, so updates reported synchronously are
        // skipped. The init block reads the source result directly, so those sweeps are still
        // covered.
        var progress: RadarFetchProgress? = null
        val fetchProgress = source.fetchSweeps(sweepAngles, options) {
            progress?.update()
        }
        if (fetchProgress != null) {
            progress = RadarFetchProgress(fetchProgress, callback)
        }
        return progress
    }

    /**
     * Requests multiple [RadarSweep] data in a volume from this source.
     *
     * In the case that all scans cannot be loaded synchronously from cache, the result shall
     * receive partial updates until the data is completely loaded through ongoing asynchronous
     * requests using [source] or computation.
     *
     * @param options options for the fetch
     * @param callback reports progress on the volume fetch
     * @return a [FetchProgress] that may lazily load the items, or null if items could not be found
     * @see FetchProgress
     */
    public fun fetchVolume(
        options: RadarVolumeFetchOptions,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>) -> Unit,
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>? {
        var progress: RadarFetchProgress? = null
        val fetchProgress = source.fetchVolume(options) { progress?.update() }
        if (fetchProgress != null) {
            progress = RadarFetchProgress(fetchProgress, callback)
        }
        return progress
    }

    private inner class RadarFetchProgress(
        private val sourceProgress: FetchProgress<List<RadarSweep>>,
        private var fetchUpdated: ((FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>>) -> Unit)?
    ) : FetchProgress<List<Pair<RadarSweep, SweepRendererDataT>>> {

        /**
         * Disposing this progress cancels only its own conversions. Disposing the cache cancels
         * all of them.
         */
        private val progressScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext.job))
        /**
         * Each sweep is handled once across init and later updates, because add returns false for
         * a sweep already seen.
         */
        private val processedSweeps = HashSet<RadarSweep>()

        override val isDisposed: Boolean
            get() = sourceProgress.isDisposed

        override var result: List<Pair<RadarSweep, SweepRendererDataT>>
            private set

        override val cached: Int

        override val completed: Int
            get() = result.size

        override val requested: Int
            get() = sourceProgress.requested

        /**
         * For example, 5 requested, 2 completed and 1 failed leaves 2 pending.
         */
        override val pending: Int
            get() = requested - completed - failed

        private var conversionFailures = 0

        override val failed: Int
            get() = sourceProgress.failed + conversionFailures

        override val token
            get() = sourceProgress.token

        override val dataTime
            get() = sourceProgress.dataTime

        override val fetchTime
            get() = sourceProgress.fetchTime

        init {
            val items = mutableListOf<Pair<RadarSweep, SweepRendererDataT>>()
            val missing = mutableListOf<RadarSweep>()
            sourceProgress.result.orEmpty().forEach { scan ->
                cache[scan]?.let {
                    // Every entry in result holds its own reference, which dispose releases.
                    it.retain()
                    items.add(scan to it)
                } ?: missing.add(scan)
            }
            cached = items.size
            result = items
            // Missing sweeps are marked too, so update does not launch a second conversion for
            // them.
            processedSweeps.addAll(sourceProgress.result.orEmpty())
            missing.forEach { convert(it) }
        }

        internal fun update() {
            var dirty = false
            sourceProgress.result.orEmpty()
                .filter { processedSweeps.add(it) }
                .forEach {
                    val item = cache[it]
                    if (item == null) {
                        convert(it)
                    } else {
                        // This builds a new list, so a caller still holding the previous result
                        // keeps an unchanged snapshot.
                        item.retain()
                        result += it to item
                        dirty = true
                    }
                }
            // Converted sweeps report through their own completion handler, so this only covers
            // sweeps found already cached.
            if (dirty) {
                fetchUpdated?.invoke(this)
            }
        }

        private fun convert(scan: RadarSweep) {
            progressScope.launch {
                ResourceCleaner().use { cleaner ->
                    withContext(cleaner) {
                        val data = suspension.execute(
                            scan,
                            { data ->
                                data.retain()
                                // The reference is handed to the cleaner, which releases it when
                                // the block exits, including on cancellation.
                                cleaner.install(data, RefCounted::release)
                            },
                            { withContext(backgroundContext) { adapter.convertToRenderer(scan) } }
                        )
                        // A progress disposed during conversion must not write to the cache or to
                        // result.
                        this@launch.ensureActive()
                        // A sweep no longer in the cache yields a null entry
                        val item = when {
                            // Only the first conversion to finish stores its data, with a separate
                            // retain held by the cache.
                            cache.containsKey(scan) -> {
                                var item = cache[scan]
                                if (item == null) {
                                    data.retain()
                                    item = data
                                    cache[scan] = item
                                } else if (item === data) {
                                    item = data
                                }
                                item
                            }
                            else -> null
                        }
                        // This extra reference belongs to this progress's result.
                        item?.retain()
                        @Suppress("UNCHECKED_CAST")
                        result += (scan to item) as Pair<RadarSweep, SweepRendererDataT>
                    }
                }
            }.invokeOnCompletion {
                // This runs after success, failure or cancellation. After dispose the callback is
                // null, so nothing is reported.
                if (it != null) {
                    conversionFailures++
                }
                fetchUpdated?.invoke(this)
            }
        }

        override fun dispose() {
            // The check ensures result entries are released only once.
            if (!isDisposed) {
                fetchUpdated = null
                progressScope.cancel()
                sourceProgress.dispose()
                result.forEach { it.second?.release() }
            }
        }
    }
}
