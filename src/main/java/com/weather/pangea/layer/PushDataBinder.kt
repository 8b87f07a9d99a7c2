/*
 * Fetches data tiles through PushLayerSupport and forwards each changed tile set to a PushAdapter.
 * An anonymous PushLayerDelegate bridges the two: it reads ids, times and fetch or preload calls
 * from the supplied delegate, turns setLoading into isLoadingChanged events, and hands rendered
 * tiles to adapter. bind, prefetch, activate and retry all pass adapter.map to pushSupport, and
 * coroutine work runs in a scope that dispose cancels.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A [LayerDataBinder] that uses a [PushLayerSupport] to fetch data tiles and renders them through a [PushAdapter].
 */
@ExperimentalPangeaApi
class PushDataBinder<DataT>(
    internal val adapter: PushAdapter<DataT>,
    delegate: LayerPushLayerDelegate<List<DataTile<DataT>>>,
    context: CoroutineContext,
    failureCallback: (Any?) -> Unit = { },
    triggerRefreshed: () -> Unit = { },
) : LayerDataBinder, Disposable {
    // Starts true, so calling activate() on a fresh binder returns at once; activate only starts
    // an update after deactivate() has run.
    private var active = true
    private val isLoadingEventSource: TriggerableEventSource<Boolean> = createEventSource()

    // SupervisorJob keeps one failing child coroutine from cancelling its siblings; dispose()
    // cancels the whole scope.
    private val scope = CoroutineScope(SupervisorJob() + context)

    // The object below forwards every LayerPushLayerDelegate member to delegate and adds the
    // rendering and loading hooks PushLayerSupport needs.
    private val pushSupport = PushLayerSupport(
        object : PushLayerDelegate<List<DataTile<DataT>>> {
            override val id: String
                get() = delegate.id
            override val tag: String
                get() = delegate.tag

            override val displayTime: Instant?
                get() = delegate.displayTime
            override val prefetchTime: Instant?
                get() = delegate.prefetchTime

            override fun preload(
                viewport: MapViewport,
                zoomLevel: Int,
                time: Instant,
                token: Any?,
                callback: ((FetchProgress<List<DataTile<DataT>>>) -> Unit)?
            ): FetchProgress<List<DataTile<DataT>>>? =
                delegate.preload(viewport, zoomLevel, time, token, callback)

            override val preloadTime: Instant?
                get() = delegate.preloadTime
            override val isPreloading: Boolean
                get() = delegate.isPreloading

            override fun fetch(
                viewport: MapViewport,
                zoomLevel: Int,
                time: Instant,
                token: Any?,
                callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit
            ): FetchProgress<List<DataTile<DataT>>>? =
                delegate.fetch(viewport, zoomLevel, time, token, callback)

            // Keeps the interface default, which returns true for any progress.
            override fun shouldRender(progress: FetchProgress<List<DataTile<DataT>>>): Boolean {
                return super.shouldRender(progress)
            }

            // Last tile set passed to adapter; it starts empty, so an empty or null first result
            // renders nothing.
            private var lastRenderTiles = hashSetOf<DataTile<DataT>>()
            override fun setLoading(isLoading: Boolean) {
                isLoadingEventSource.trigger(isLoading)
            }

            override fun render(
                data: List<DataTile<DataT>>?,
                viewport: MapViewport
            ) {
                // Set comparison ignores order and duplicates: results [A, B] then [B, A, A] give
                // equal sets, so the second result neither re-renders nor calls triggerRefreshed.
                val dataTiles = data.orEmpty().toHashSet()
                if (dataTiles != lastRenderTiles) {
                    lastRenderTiles = dataTiles
                    adapter.render(lastRenderTiles)
                    triggerRefreshed()
                }
            }

            override fun describeProgress(progress: FetchProgress<List<DataTile<DataT>>>): String {
                return "[requested: ${progress.requested}, cached: ${progress.cached}, completed: ${progress.completed}, pending: ${progress.pending}, failed: ${progress.failed}]"
            }
        },
        scope,
        failureCallback
    )

    override fun changeSequence(sequence: TimeSequence?) {
    }

    override val isActive: Boolean
        get() = active

    override val isLoadingChanged: EventSource<Boolean> = isLoadingEventSource

    override fun activate() {
        if (isActive) return
        pushSupport.doUpdate(adapter.map)
        active = true
    }

    // Stops pushSupport before clearing the flag, so bind and prefetch return early until
    // activate() is called.
    override fun deactivate() {
        pushSupport.deactivate()
        active = false
    }

    override val isDisposed: Boolean
        get() = adapter.isDisposed

    // The time arguments are not passed on; the wrapper only supplies the times it reads from
    // delegate. Does nothing while inactive.
    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?
    ) {
        if (!isActive) {
            return
        }
        pushSupport.doUpdate(adapter.map)
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        if (!isActive) {
            return
        }
        pushSupport.prefetch(adapter.map)
    }

    // Unlike bind and prefetch, this runs without checking isActive.
    override fun retry() {
        pushSupport.retry(adapter.map)
    }

    // Completes the loading event source, cancels the coroutines in scope, then disposes adapter,
    // whose state isDisposed reports.
    override fun dispose() {
        isLoadingEventSource.complete()
        scope.cancel()
        adapter.dispose()
    }
}
