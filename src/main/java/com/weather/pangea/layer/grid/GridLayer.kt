/*
 * Displays gridded values from a GridSource, optionally paired with a second palette GridSource,
 * by handing display, preload and prefetch times to a LayerDataBinder. Assigning an adapter picks
 * the binder: a pull adapter gets a GridTiledPullDataBinder and a push adapter gets a
 * PushDataBinder whose delegate fetches tiles from the source. Change events from either source
 * pass the new sequence to the binder, reset the display time and request an update. doUpdate and
 * prefetch skip all work until every source reports ready. The style, blending, filter and
 * tweening properties each publish changes through their own event source, and dispose completes
 * those sources.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerPushLayerDelegate
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushDataBinder
import com.weather.pangea.layer.currentSequence
import com.weather.pangea.layer.earliestTime
import com.weather.pangea.layer.lastestTime
import com.weather.pangea.layer.logText
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.TiledGridFetchOptions
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Layer for displaying grids of gridded data, such as visibility, wind or wave height data
 */
public class GridLayer<StyleT: GridStyle>(
    public val source: GridSource,
    style: StyleT,
    blendingEnabled: Boolean = true,
    filter: List<DoubleRange> = emptyList(),
    id: String = nextId("grid-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    // Optional second source supplying palette values
    public val paletteSource: GridSource? = null,
    tweeningEnabled: Boolean = false,
    coroutineContext: CoroutineContext = Dispatchers.Main
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot)
{

    /**
     * The id falls back to a fresh generated id when options.id is null, and coroutineContext is
     * not passed, so push binders use the default Dispatchers.Main.
     */
    public constructor(source: GridSource, style: StyleT, options: GridLayerOptions) : this(
        source = source,
        style = style,
        blendingEnabled = options.blendingEnabled,
        filter = options.filter,
        id = options.id ?: nextId("grid-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        isAnimate = options.isAnimate,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
        paletteSource = options.paletteSource,
        tweeningEnabled = options.tweeningEnabled
    )

    /**
     * All other settings take the primary constructor defaults, so there is no palette source, no
     * filter, blending is on and tweening is off.
     */
    public constructor(source: GridSource, style: StyleT) : this(source, style, isAnimate = true)

    /**
     * Chains to the ten-argument overload with isAnimate fixed to true.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(source, style, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, true)

    /**
     * Pins the slot to TOP and leaves fadeIn and fadeOut null through the primary defaults.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean
    ) : this(
        source, style, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate,
        slot = LayerSlot.TOP
    )

    /**
     * Tweening is passed as false and the palette source stays null, so overloads that have no
     * tweening parameter build a layer with a single source and no tweening.
     */
    public constructor(
        source: GridSource,
        style: StyleT,
        blendingEnabled: Boolean,
        filter: List<DoubleRange>,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot
    ) : this(
        source, style, blendingEnabled, filter, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate,
        fadeIn, fadeOut, slot, tweeningEnabled = false
    )

    /**
     * Enables the new renderer
     */
    @ExperimentalPangeaApi
    @Deprecated(
        message = "Enables new renderer. Will be removed without notice when the new renderer becomes the default",
        level = DeprecationLevel.WARNING
    )
    public var experimentalRender: Boolean = false

    /**
     * Notifies of changes to [style]
     */
    public val styleChanged: EventSource<StyleT> get() = styleSource

    /**
     * Backs both the style delegate and the read-only styleChanged view, so subscribers to
     * styleChanged receive what the delegate triggers on this source.
     */
    private val styleSource: TriggerableEventSource<StyleT> = createEventSource()

    /**
     * Style to use when displaying this layer
     */
    public var style: StyleT by event(styleSource, style)

    /**
     * setOfNotNull drops a null palette source and collapses it if it equals the main source, so
     * this list holds one or two entries.
     */
    override val sources: List<Source> = setOfNotNull(source, paletteSource).toList()
    /**
     * Collects the source and tweening subscriptions made in init so that dispose releases them
     * together.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Notifies of changes to [blendingEnabled]
     */
    public val blendingEnabledChanged: EventSource<Boolean> get() = blendingEnabledSource

    private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Whether blending is enabled
     */
    public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    /**
     * Spelling error, use blendingEnabled
     */
    @Deprecated(message = "Spelling error, use blendingEnabled", replaceWith = ReplaceWith("blendingEnabled"))
    public var blendingEanbled: Boolean
        get() = blendingEnabled
        set(value) {
            // Writes through the correctly spelled property, so the deprecated name and the new
            // name share one backing value and one change event.
            blendingEnabled = value
        }

    /**
     * Notifies of changes to [filter]
     */
    public val filterChanged: EventSource<List<DoubleRange>> get() = filterSource

    private val filterSource: TriggerableEventSource<List<DoubleRange>> = createEventSource()

    /**
     * Filter which defines which data values to hide
     */
    public var filter: List<DoubleRange> by event(filterSource, filter)

    /**
     * Notifies of changes to [tweeningEnabled]
     */
    public val tweeningEnabledChanged: EventSource<Boolean> get() = tweeningEnabledSource

    private val tweeningEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Whether tweening is enabled
     */
    public var tweeningEnabled: Boolean by event(tweeningEnabledSource, tweeningEnabled)

    /**
     * Starts as an empty binder and is replaced each time adapter changes; every bind, prefetch
     * and retry goes to whichever binder is current.
     */
    private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()

    /**
     * Holds the subscription to the current binder's loading flag; starting as EmptyDisposable
     * makes the first dispose in the adapter setter harmless.
     */
    private var loadingDisposable: Disposable = EmptyDisposable

    /**
     * Registered with the initial empty binder so that activate and deactivate have a target
     * before any adapter is assigned.
     */
    private val adapterReference: ActivatableReference = ActivatableReference().apply {
        setReference(dataBinder)
    }

    /**
     * Adapter that provides data and other layer information to this layer
     */
    @InternalPangeaApi
    override var adapter: GridAdapter<StyleT>? by PropertyDelegates.onChanged(null) {
        // Both adapter branches cast source to TiledGridSource, so a non-tiled source fails with
        // ClassCastException once an adapter is set; the palette uses a safe cast and becomes null
        // if it is not tiled.
        dataBinder = when (it) {
            is GridPullAdapter<*> -> GridTiledPullDataBinder(
                it,
                source as TiledGridSource,
                paletteSource as? TiledGridSource,
                this::triggerRefreshed
            )
            is GridPushAdapter<*> -> {
                // Captures the id given at construction
                val layerId = id
                // Each delegate getter reads the layer property at call time, so the binder always
                // sees the current display, preload and prefetch times rather than copies taken
                // here.
                PushDataBinder(
                    adapter = it,
                    delegate = object : LayerPushLayerDelegate<List<DataTile<FloatArray>>> {
                        override val tag = "GridLayer"
                        override val id: String get() = layerId
                        override val displayTime: Instant? get() = this@GridLayer.displayTime
                        override val preloadTime: Instant? get() = this@GridLayer.preloadTime
                        override val prefetchTime: Instant? get() = this@GridLayer.prefetchTime
                        override val isPreloading: Boolean get() = this@GridLayer.isPreloading
                        // Fetches with preload=false and the current blending setting, so a later
                        // blendingEnabled change applies only to fetches made after it.
                        override fun fetch(
                            viewport: MapViewport,
                            zoomLevel: Int,
                            time: Instant,
                            token: Any?,
                            callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit
                        ) =
                            (source as TiledGridSource).fetch(
                                viewport.bounds,
                                zoomLevel,
                                TiledGridFetchOptions(
                                    blend = blendingEnabled,
                                    preload = false,
                                    token = token,
                                    time = time,
                                    tileProvider = tileProvider
                                ),
                                callback
                            )

                        // Fetches with preload=true and returns the progress directly, which lets
                        // the caller track a preload it started without a callback.
                        override fun preload(
                            viewport: MapViewport,
                            zoomLevel: Int,
                            time: Instant,
                            token: Any?,
                            callback: ((FetchProgress<List<DataTile<FloatArray>>>) -> Unit)?
                        ): FetchProgress<List<DataTile<FloatArray>>> {
                            return (source as TiledGridSource).fetch(
                                viewport.bounds,
                                zoomLevel,
                                TiledGridFetchOptions(
                                    blend = blendingEnabled,
                                    preload = true,
                                    token = token,
                                    time = time,
                                    tileProvider = tileProvider
                                ),
                                callback ?: {}
                            )
                        }
                    },
                    context = coroutineContext,
                    failureCallback = { error ->
                        if (error == null) {
                            // A null error means the binder reports recovery, so any earlier
                            // failure state on the layer is cleared.
                            clearFailure()
                        } else {
                            markFailure(error)
                        }
                    },
                    triggerRefreshed = this::triggerRefreshed,
                )
            }
            else -> EmptyLayerDataBinder()
        }

        // Gives the new binder the current sequences before it is registered or asked to bind, so
        // its first update has data to work with.
        dataBinder.changeSequence(source.currentSequence)
        paletteSource?.let { dataBinder.changeSecondarySequence(it.currentSequence) }
        // The old binder's loading state no longer applies, so the layer resets to not loading
        // until the new binder reports otherwise.
        setLoadingState(false)
        adapterReference.setReference(dataBinder)
        // The previous binder's subscription is released before the new one is made, so only the
        // current binder can change the loading state.
        loadingDisposable.dispose()
        loadingDisposable = dataBinder.isLoadingChanged.subscribe {
            setLoadingState(it)
        }
        // Requests a refresh so the new binder binds the current times immediately.
        update()
    }

    override fun retry() {
        dataBinder.retry()
    }

    /**
     * Gets the data value of this layer at the given point,
     * or NaN when there is no adapter to inspect
     */
    public fun inspect(
        point: Point,
        callback: (Double) -> Unit
    ): Disposable =
        adapter?.inspect(point, callback) ?: run {
            // With no adapter the callback runs at once with NaN, and the returned disposable does
            // nothing.
            callback(Double.NaN)
            EmptyDisposable
        }

    /**
     * Gets the data value of this layer at the given point,
     * or NaN when there is no adapter to inspect
     */
    public suspend fun awaitInspect(point: Point): Double = suspendCancellableCoroutine { cont ->
        val subscription = inspect(point) {
            cont.resume(it)
        }
        // Cancelling the coroutine disposes the pending inspection, so the callback's result is
        // not delivered into a cancelled continuation.
        cont.invokeOnCancellation { subscription.dispose() }
    }

    /**
     * Gets the palette value and data value of this layer at the given point,
     * or NaN for both when there is no adapter to inspect
     */
    public fun inspectWithPalette(
        point: Point,
        callback: (PaletteInspectionResult) -> Unit
    ): Disposable =
        adapter?.inspectWithPalette(point, callback) ?: run {
            // Without an adapter both values are NaN and are delivered synchronously.
            callback(
                PaletteInspectionResult(
                    paletteValue = Double.NaN,
                    dataValue = Double.NaN)
            )
            EmptyDisposable
        }

    /**
     * Gets the palette value and data value of this layer at the given point,
     * or NaN for both when there is no adapter to inspect
     */
    public suspend fun awaitInspectWithPalette(point: Point): PaletteInspectionResult =
        suspendCancellableCoroutine { cont ->
            val subscription = inspectWithPalette(point) {
                cont.resume(it)
            }
            // Cancellation releases the inspection subscription, the same as in awaitInspect.
            cont.invokeOnCancellation { subscription.dispose() }
        }

    /**
     * Computes the tiles covering the requested bounds at the requested zoom from the attached map
     * viewport. It yields an empty list while the layer has no map.
     */
    private val tileProvider = {
            bounds: GeoBounds,
            zoomLevel: Int,
            zoomRange: IntRange,
            tileSize: Size,
            tileScheme: TileScheme,
            factory: (Int, Int, Int, Size) -> DataTile<FloatArray> ->
        map?.let { viewport ->
            viewport.calculateTiles(
                //Override the map's region with the requested bounds and zoom level
                viewport.region.copy(bounds, zoomLevel.toDouble()),
                zoomRange,
                tileSize,
                tileScheme,
                factory
            )
        } ?: emptyList()
    }

    /**
     * Subscriptions made here live until dispose and run for any later-assigned binder, because
     * each handler reads dataBinder when it fires.
     */
    init {
        disposables += source.changed.subscribe {
            val severity = Severity.Debug
            // Builds the message only when debug logging is enabled, so string formatting is
            // skipped in quieter configurations.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = if (source is Temporal) {
                    // A null sequence yields an empty times list, so the log still prints, with
                    // nothing after "has times for".
                    val times = source.currentSequence?.times.orEmpty().joinToString {
                        "${it.logText} valid from ${it.validRange.start} to ${it.validRange.endInclusive}"
                    }
                    "$id: Source at runtime: ${source.currentSequence?.runtime} has times for $times"
                } else {
                    "$id: Non temporal source updated"
                }
                val tag = "${PangeaLogConfig.tag}: GridLayer"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            // Passes the new sequence to the binder before resetting the display time, so the
            // update that follows binds against the new data.
            dataBinder.changeSequence(source.currentSequence)
            resetDisplayTime()
            update(dataChanged = true)
        }
        paletteSource?.let { palette ->
            disposables += palette.changed.subscribe {
                // Palette changes go to the secondary sequence only; the main sequence is left
                // untouched.
                dataBinder.changeSecondarySequence(palette.currentSequence)
                resetDisplayTime()
                update(dataChanged = true)
            }
        }
        // Tweening affects how frames are produced, so a toggle is treated as a data change rather
        // than only a display change.
        disposables += tweeningEnabledChanged.subscribe {
            update(dataChanged = true)
        }
    }

    override fun doUpdate() {
        super.doUpdate()
        // When either source is not ready the layer skips binding entirely; the source change
        // subscriptions trigger another update once a source changes.
        if (!source.isReady || (paletteSource != null && !paletteSource.isReady)) {
            val severity = Severity.Debug
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = "$id: Cannot process because source is not ready"
                val tag = "${PangeaLogConfig.tag}: GridLayer"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            return
        }
        source.let {
            val id = this@GridLayer.id
            val currentDisplayTime = this@GridLayer.displayTime
            val currentPreloadTime = this@GridLayer.preloadTime
            val isPreloading = this@GridLayer.isPreloading
            val severity = Severity.Verbose
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = when {
                    it is TiledGridSource -> {
                        // Tileset lookups run only inside the verbose branch, so they cost nothing
                        // when verbose logging is off.
                        val displayedTileset = currentDisplayTime?.let { time -> it.findTileset(time) }
                        val preloadedTileset = currentPreloadTime?.let { time -> it.findTileset(time) }
                        // The earliest time is read from the last entry of the sequence and the
                        // latest time from the first entry.
                        val earliestTime = it.currentSequence?.times?.lastOrNull()?.let { time ->
                            time.earliestTime
                        }

                        val latestTime = it.currentSequence?.times?.firstOrNull()?.let { time ->
                            time.lastestTime
                        }
                        val displayedText = displayedTileset?.time?.let { time -> time.logText }
                        if (isPreloading) {
                            val preloadedText = preloadedTileset?.time?.let { time -> time.logText }
                            "$id: Updating display to $displayedText for $currentDisplayTime and loading " +
                                    "$preloadedText for $currentPreloadTime " +
                                    "sources time ranges are [$earliestTime, $latestTime]"
                        } else {
                            "$id: Updating display to $displayedText for $currentDisplayTime " +
                                    "sources time ranges are [$earliestTime, $latestTime]"
                        }
                    }
                    // Non-tiled sources log only the requested times, because findTileset is
                    // available only on TiledGridSource.
                    isPreloading -> {
                        "$id: Updating to display $currentDisplayTime and loading $currentPreloadTime"
                    }
                    else -> {
                        "$id: Updating to display $currentDisplayTime "
                    }
                }
                val tag = "${PangeaLogConfig.tag}: GridLayer"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            // Reads displayTime and preloadTime again rather than the copies taken for logging,
            // along with both end times, which bound the ranges the binder loads.
            dataBinder.bind(displayTime, preloadTime, isPreloading, displayEndTime, preloadEndTime)
        }
    }

    override fun prefetch() {
        // Uses the same readiness rule as doUpdate, so no prefetch starts while either source is
        // still loading.
        if (!source.isReady || (paletteSource != null && !paletteSource.isReady)) {
            return
        }
        dataBinder.prefetch(prefetchTime, prefetchEndTime)
    }

    override fun activate() {
        // The layer activates first and the binder reference after it; deactivate reverses this
        // order, so the binder is never active while the layer is inactive.
        super.activate()
        adapterReference.activate()
    }

    override fun deactivate() {
        adapterReference.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Source subscriptions are dropped first, so no change event can reach the binder during
        // teardown.
        disposables.dispose()
        adapterReference.dispose()
        adapter?.dispose()
        // Setting adapter to null runs the change handler, which installs an empty binder, resets
        // the loading state, subscribes again and requests an update.
        adapter = null
        // Disposing here drops the subscription that the null-adapter change just created on the
        // empty binder.
        loadingDisposable.dispose()
        // Completing the event sources ends every changed stream for its subscribers; the layer's
        // own dispose runs last.
        blendingEnabledSource.complete()
        tweeningEnabledSource.complete()
        styleSource.complete()
        filterSource.complete()
        super.dispose()
    }
}
