package com.weather.pangea.layer.radar

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.Severity
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.Temporal
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.visual.RadarStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows data from source through the current adapter. Changing the adapter rebuilds the push
 * delegate and its support, and clears sweeps.
 */
@ExperimentalPangeaApi
class RadarLayer(
    /**
     * A [RadarSource] that defines which data to show.
     */
    val source: RadarSource,
    initialStyle: RadarStyle,
    id: String = nextId("radar-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    prefetchCount: Int = 0,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val backgroundContext: CoroutineContext = Dispatchers.Default,
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    isAnimate,
    fadeIn,
    fadeOut,
    slot
) {
    private val styleSource = createEventSource<RadarStyle>()

    /**
     * The style applied to this layer once it is added to a map.
     *
     * This defines the layer's color scale and value range.
     */
    var style: RadarStyle by event(styleSource, initialStyle)

    /**
     * Triggered when the [style] property changes.
     */
    val styleChanged: EventSource<RadarStyle> get() = styleSource

    private val sweepAnglesSource = createEventSource<Maybe<List<Double>>>()

    /**
     * The custom sweep angles to use for rendering this layer. Defaults to null.
     */
    var sweepAngles: List<Double>? by optionalEvent(sweepAnglesSource, null)

    /**
     * Triggered when the [sweepAngles] property changes.
     */
    val sweepAnglesChanged: EventSource<Maybe<List<Double>>> get() = sweepAnglesSource

    private val sweepsSource = createEventSource<List<RadarSweep>>()

    /**
     * The radar data currently being rendered by this layer.
     */
    var sweeps: List<RadarSweep> by event(sweepsSource, emptyList())
        /**
         * Written only when the adapter changes, which resets it to empty, and by the push
         * delegate's callback.
         */
        private set

    /**
     * Triggered when the value of [sweeps] changes.
     */
    val sweepsChanged: EventSource<List<RadarSweep>> get() = sweepsSource

    /**
     * A negative prefetchCount throws IllegalArgumentException. Each change re-runs
     * prefetchAnimation through the subscription in updateDisposables.
     */
    private val prefetchCountSource = createEventSource<Int>()

    /**
     * Indicates how many frames of the source's current time sequence should be prefetched to the adapter.
     */
    var prefetchCount: Int by event(prefetchCountSource, prefetchCount) { newValue ->
        require(newValue >= 0) { "Invalid prefetchCount, $newValue < 0" }
    }

    /**
     * Triggered when the value of [prefetchCount] changes.
     */
    val prefetchCountChanged: EventSource<Int> get() = prefetchCountSource

    @InternalPangeaApi
    override var adapter: RadarAdapter<*>? = null
        set(value) {
            // Rebuilding clears sweeps and forces an update, so reassigning the same adapter is a
            // no-op.
            if (field != value) {
                field = value
                createPushSupport()
            }
        }

    override fun retry() {
        super.retry()
        map?.run {
            pushSupport?.retry(this)
        }
    }

    override fun doUpdate() {
        super.doUpdate()
        if (source.isReady && isActive) {
            map?.run {
                pushSupport?.doUpdate(this)
            }
        } else {
            val severity = Severity.Debug
            // Checked first so the message string is built only when a writer would receive it.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = "$id: Skipping update due to source ready ${source.isReady} or layer active ${isActive}"
                val tag = "${PangeaLogConfig.tag}: RadarLayer"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
        }
    }

    override fun prefetch() {
        super.prefetch()
        // Same guard as doUpdate, but skipped prefetches are not logged.
        if (source.isReady && isActive) {
            map?.run {
                pushSupport?.prefetch(this)
            }
        }
    }

    override val sources: List<Source> get() = listOf(source)

    // Push delegation
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private var pushDelegate: RadarPushDelegate<*>? = null
    private fun setPushDelegate(value: RadarPushDelegate<*>?) {
        // The previous delegate is disposed whenever it is replaced, including by null.
        pushDelegate?.dispose()
        pushDelegate = value
    }

    private var pushSupport: PushLayerSupport<*>? = null
    private fun setPushSupport(value: PushLayerSupport<*>?) {
        // The old support is deactivated before it is dropped, so it stops pushing to the map.
        pushSupport?.deactivate()
        pushSupport = value
    }

    private fun createPushSupport() {
        // These sweeps came from the previous adapter and must not outlive it.
        sweeps = emptyList()
        adapter?.run {
            val delegate = createPushDelegate(this)
            // The order is deliberate: the old support is deactivated before the old delegate it
            // drives is disposed.
            setPushSupport(PushLayerSupport(delegate, scope))
            setPushDelegate(delegate)
        } ?: run {
            setPushSupport(null)
            setPushDelegate(null)
        }
        // A forced update loads data for the new adapter, then the next frames are prefetched.
        update(true)
        prefetchAnimation()
    }

    /**
     * The overrides read the layer's properties on every access, so the delegate always sees
     * current values.
     */
    private fun <T : RefCounted> createPushDelegate(adapter: RadarAdapter<T>) = object : RadarPushDelegate<T>(
        source,
        adapter,
        scope.coroutineContext,
        backgroundContext,
        { s -> sweeps = s }
    ) {
        override val tag: String get() = "RadarLayer"
        override val id: String get() = this@RadarLayer.id
        override val displayTime: Instant? get() = this@RadarLayer.displayTime
        override val preloadTime: Instant? get() = this@RadarLayer.preloadTime
        override val prefetchTime: Instant? get() = this@RadarLayer.prefetchTime
        override val isPreloading: Boolean get() = this@RadarLayer.isPreloading
        override val sweepAngles: List<Double>? get() = this@RadarLayer.sweepAngles
        override fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)
    }

    //region prefetch
    /**
     * Prefetch the next [prefetchCount] frames in the animation.
     */
    private fun prefetchAnimation() {
        pushDelegate?.apply {
            // A source that is not Temporal yields an empty list, so prefetchData receives no
            // times.
            val sequence = (this@RadarLayer.source as? Temporal)?.currentSequence?.times.orEmpty()
            val dataTimes = sequence
                .asSequence()
                .take(prefetchCount)
                .mapNotNull { (it as? DataTimeInstant)?.instant }
                .toList()
            prefetchData(dataTimes)
        }
    }
    //endregion

    //region inspect
    /**
     * Retrieves radar data for the coordinates [point] relative to the adapter's map.
     *
     * Without an adapter, the values of [sweeps] at the geographic location of [point] on the
     * layer's map are used; if the layer has no map, an empty array is returned.
     */
    fun inspect(point: Point, callback: (DoubleArray) -> Unit): Disposable {
        adapter?.run {
            // Units that are not a RadarUnit are passed as null.
            return inspect(point, this@RadarLayer.source.units as? RadarUnit, callback)
        }
        // Without an adapter, fall back to the sweeps' values at the geographic point.
        val value: DoubleArray = map?.convertToGeo(point)?.let { geoPoint -> DoubleArray(sweeps.size) {
            // One value per sweep, in sweeps order: 3 sweeps give 3 values.
            sweeps[it].valueAt(geoPoint)
        }} ?: DoubleArray(0)
        callback(value)
        // The callback has already run synchronously, so there is nothing to cancel.
        return EmptyDisposable
    }

    /**
     * Suspends and retrieves radar data for the coordinates [point] relative to the adapter's map.
     *
     * Resumes the caller once the values are obtained.
     *
     * See also: [inspect].
     */
    suspend fun awaitInspect(point: Point) = suspendCancellableCoroutine { cont ->
        val disposable = inspect(point, cont::resume)
        // Cancelling the caller disposes any pending adapter inspection.
        cont.invokeOnCancellation { disposable.dispose() }
    }
    //endregion

    //region Lifecycle
    override fun activate() {
        super.activate()
        update()
    }

    override fun deactivate() {
        pushSupport?.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Subscriptions stop first so source events cannot start updates during teardown.
        updateDisposables.dispose()
        scope.cancel()
        adapter?.dispose()
        // This runs the adapter setter, which clears sweeps and drops the support and delegate.
        // That happens before the event sources below are completed.
        adapter = null
        styleSource.complete()
        sweepAnglesSource.complete()
        sweepsSource.complete()
        prefetchCountSource.complete()
        super.dispose()
    }
    //endregion

    //region Initialization
    private val updateDisposables = CompositeDisposable().apply {
        // Update the layer whenever the source changes.
        this += source.changed.subscribe {
            // New source data invalidates the current display time, so it is reset before a forced
            // update.
            resetDisplayTime()
            update(true)
            prefetchAnimation()
        }
        // Ensure that changing the sweepAngles triggers an update.
        this += sweepAnglesChanged.subscribe {
            update(true)
            prefetchAnimation()
        }
        // Ensure prefetched animation data is refetched on prefetch count changes.
        this += prefetchCountChanged.subscribe { prefetchAnimation() }
    }
    //endregion
}
