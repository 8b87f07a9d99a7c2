package com.weather.pangea.layer.grid

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.lerp
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.findTileContaining
import com.weather.pangea.data.release
import com.weather.pangea.data.retain
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedAxis
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.grid.TiledPackedFetchOptions
import com.weather.pangea.source.grid.TiledPackedSource
import com.weather.pangea.source.grid.radarFloatAt
import com.weather.pangea.visual.PackedStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "PackedLayer"

/**
 * This returns the latest non-null time at or before the given time, or null if there is none.
 */
private fun SunPackedData.timeBefore(time: Instant): Instant? {
    return times.asSequence().filterNotNull().filter { it <= time }.maxOrNull()
}

/**
 * A layer that renders packed data from a [TiledPackedSource].
 *
 * This layer fetches packed grid data and applies a [PackedStyle] to produce
 * visual output. It works with any [TiledPackedSource] implementation.
 *
 * The layer automatically handles tile fetching, caching, and refresh management
 * via the adapter pattern.
 *
 * @param source The packed data source
 * @param productKey The product key to display
 * @param style The style for rendering packed data
 * @param downSampleFactor The number of zoom levels to shift down the viewport zoom to determine which tiles to fetch.
 * Defaults to 0 (no downsampling)
 * @param blendingEnabled Whether to enable time-based alpha blending when fetching tiles. Defaults to true
 * @param singleFrameBehavior Behavior when displaying a single frame. Defaults to DISABLED
 * @param filter Range filters to apply when rendering. Defaults to empty list (no filtering)
 * @param id Unique identifier for this layer (auto-generated if not provided)
 * @param opacity Opacity of the layer (0.0 to 1.0)
 * @param zoomRange Zoom levels where the layer is visible
 * @param timeRange Time range for which the layer has data
 * @param slidingEnabled Enable this layer to be displayed on an adjacent day during animations
 * @param isAnimate Enable this layer to be animated
 * @param fadeIn Range over which the layer fades in when approaching minimum zoom
 * @param fadeOut Range over which the layer fades out when approaching maximum zoom
 * @param slot Base or top layer slot
 * @param tweeningEnabled If true interpolates between available tile data, if false renders only the latest data before or at the current time.
 * @param coroutineContext Coroutine context for loading operations. Defaults to Dispatchers.Main. Cancelled when the layer is disposed
 */
public class PackedLayer<StyleT : PackedStyle>(
    public val source: TiledPackedSource,
    public val productKey: String,
    style: StyleT,
    public val downSampleFactor: Int = 0,
    blendingEnabled: Boolean = true,
    singleFrameBehavior: PackedSingleFrameBehavior = PackedSingleFrameBehavior.DISABLED,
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
    tweeningEnabled: Boolean = false,
    coroutineContext: CoroutineContext = Dispatchers.Main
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

    /**
     * Creates a PackedLayer from [PackedLayerOptions].
     *
     * @param source The packed data source
     * @param productKey The product key to display
     * @param style The style for rendering packed data
     * @param options Configuration options for the layer
     */
    public constructor(
        source: TiledPackedSource,
        productKey: String,
        style: StyleT,
        options: PackedLayerOptions
    ) : this(
        source = source,
        productKey = productKey,
        style = style,
        downSampleFactor = options.downSampleFactor,
        blendingEnabled = options.blendingEnabled,
        singleFrameBehavior = options.singleFrameBehavior,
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
        tweeningEnabled = options.tweeningEnabled,
    )

    /**
     * Creates a PackedLayer.
     *
     * Example:
     * ```kotlin
     * val layer = PackedLayer(source, "PRECIPITATION", style)
     * ```
     *
     * @param source The packed data source
     * @param productKey The product key to display
     * @param style The style for rendering packed data
     */
    public constructor(
        source: TiledPackedSource,
        productKey: String,
        style: StyleT
    ) : this(source, productKey, style, downSampleFactor = 0)

    /**
     * The attached adapter that handles rendering.
     * Disposed when replaced or when the layer is disposed.
     */
    @InternalPangeaApi
    override var adapter: PackedAdapter<StyleT>? = null
        set(value) {
            if (value != field) {
                // The old adapter is disposed before the new one is stored. Assigning null
                // therefore only tears down.
                field?.dispose()

                field = value

                // A new adapter is initialized and rendered immediately only when the source is
                // ready. Otherwise source.changed does this later.
                if (value != null && source.isReady) {
                    processSourceReady()

                    // The tiles are captured before the reset, because the reset replaces
                    // lastRender and currentTiles would then read as empty.
                    val currentTiles = currentTiles
                    // Resetting to an empty render lets a non-empty tile set differ from it, so
                    // the new adapter is handed the current tiles instead of the render being
                    // skipped as unchanged.
                    lastRender = RenderData(emptySet(), null, false)
                    render(currentTiles)
                }
            }
        }

    /**
     * SupervisorJob keeps one failed fetch from cancelling sibling work. The whole scope is
     * cancelled in dispose.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * The style used to render packed data.
     */
    private val styleSource: TriggerableEventSource<StyleT> = createEventSource()
    public var style: StyleT by event(styleSource, style)
    public val styleChanged: EventSource<StyleT> = styleSource

    private var disposables = CompositeDisposable()

    /**
     * Whether to enable time-based alpha blending when fetching tiles.
     */
    private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)
    public val blendingEnabledChanged: EventSource<Boolean> = blendingEnabledSource

    private val filterSource: TriggerableEventSource<List<DoubleRange>> = createEventSource()
    public var filter: List<DoubleRange> by event(filterSource, filter)
    public val filterChanged: EventSource<List<DoubleRange>> = filterSource

    /**
     * If true interpolates between available tile data, if false renders only the latest data before or at the current time
     */
    private val tweeningEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    public var tweeningEnabled: Boolean by event(tweeningEnabledSource, tweeningEnabled)
    public val tweeningEnabledChanged: EventSource<Boolean> = tweeningEnabledSource

    private val singleFrameBehaviorSource: TriggerableEventSource<PackedSingleFrameBehavior> = createEventSource()
    public var singleFrameBehavior: PackedSingleFrameBehavior by event(singleFrameBehaviorSource, singleFrameBehavior)
    public val singleFrameBehaviorChanged: EventSource<PackedSingleFrameBehavior> = singleFrameBehaviorSource

    /**
     * Every RenderData retains its tiles when constructed. Replacing lastRender releases the
     * previous one, so exactly one retain is held for the tiles currently shown.
     */
    private var lastRender: RenderData = RenderData(emptySet(), null, false)
        set(value) {
            field.release()
            field = value
        }

    /**
     * Provider function passed to the source when fetching to calculate the tiles to request.
     */
    private val tileProvider: (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>> =
        { bounds, zoomLevel, zoomRange, tileSize, tileScheme, calculate ->
            map?.let { viewport ->
                if (downSampleFactor == 0) {
                    viewport.calculateTiles(
                        viewport.region.copy(bounds, zoomLevel.toDouble()),
                        zoomRange, tileSize, tileScheme, calculate
                    )
                } else {
                    val downSampledZoom = minOf(downSampleFactor, zoomLevel)
                    // The viewport is asked for tiles as if each were 2^downSampledZoom times
                    // wider, so it picks fewer, lower-zoom tiles. Example: 256 shl 2 = 1024. The
                    // shift is capped at zoomLevel, so zoom 1 with a factor of 3 shifts by 1 only,
                    // giving 512.
                    val shift = tileSize.width.toInt() shl downSampledZoom
                    viewport.calculateTiles(
                        viewport.region.copy(bounds, zoomLevel.toDouble()),
                        zoomRange, Size(shift.toDouble(), shift.toDouble()), tileScheme, calculate
                    ).map {
                        // Each tile is rebuilt with the real tileSize so that pixel indexing, such
                        // as inspect using tile.size.width, matches the data rather than the
                        // enlarged request size.
                        DataTile<SunPackedData>(
                            x = it.x,
                            y = it.y,
                            z = it.z,
                            data = it.data,
                            state = it.state,
                            scheme = it.scheme,
                            time = it.time,
                            size = tileSize
                        )
                    }
                }
            } ?: listOf()
        }

    private val currentTiles: Set<DataTile<SunPackedData>>
        get() = lastRender.tiles

    override val sources: List<Source> = listOf(source)

    /**
     * Push layer support that manages fetch lifecycle and time tracking.
     * Requires [tileProvider] to be initialized.
     */
    private val pushSupport = PushLayerSupport<List<DataTile<SunPackedData>>>(
        layer = object : PushLayerDelegate<List<DataTile<SunPackedData>>> {
            override val id: String
                get() = this@PackedLayer.id

            override val tag: String
                get() = "PackedLayer"

            override val displayTime: Instant?
                get() = this@PackedLayer.displayTime

            override val preloadTime: Instant?
                get() = this@PackedLayer.preloadTime

            override val prefetchTime: Instant?
                get() = this@PackedLayer.prefetchTime

            override val isPreloading: Boolean
                get() = this@PackedLayer.isPreloading

            override fun setLoading(isLoading: Boolean) {
                this@PackedLayer.setLoadingState(isLoading)
            }

            override fun shouldRender(progress: FetchProgress<List<DataTile<SunPackedData>>>): Boolean {
                return super.shouldRender(progress)
            }

            override fun fetch(
                viewport: MapViewport,
                zoomLevel: Int,
                time: Instant,
                token: Any?,
                callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
            ): FetchProgress<List<DataTile<SunPackedData>>>? {
                return source.fetch(
                    viewport.bounds,
                    zoomLevel,
                    TiledPackedFetchOptions(
                        blend = blendingEnabled,
                        token = token,
                        time = time,
                        frameTime = time.takeIf { shouldFetchSingleFrame },
                        tileProvider = tileProvider
                    ),
                    callback
                )
            }

            override fun preload(
                viewport: MapViewport,
                zoomLevel: Int,
                time: Instant,
                token: Any?,
                callback: ((FetchProgress<List<DataTile<SunPackedData>>>) -> Unit)?
            ): FetchProgress<List<DataTile<SunPackedData>>>? {
                // A preload fills the cache and never blends.
                return source.fetch(
                    viewport.bounds,
                    zoomLevel,
                    TiledPackedFetchOptions(
                        blend = false,
                        preload = true,
                        token = token,
                        time = time,
                        frameTime = time.takeIf { shouldFetchSingleFrame },
                        tileProvider = tileProvider
                    ),
                    callback ?: {}
                )
            }

            override fun describeProgress(progress: FetchProgress<List<DataTile<SunPackedData>>>): String =
                "[requested: ${progress.requested}, " +
                    "cached: ${progress.cached}, " +
                    "completed: ${progress.completed}, " +
                    "pending: ${progress.pending}, " +
                    "failed: ${progress.failed}]"

            override fun render(data: List<DataTile<SunPackedData>>?, viewport: MapViewport) {
                // Null data renders an empty set, which clears what is drawn.
                val tiles = data ?: emptyList()
                this@PackedLayer.render(tiles.toHashSet())
            }
        },
        scope = scope,
        failureCallback = { throwable ->
            if (throwable == null) {
                clearFailure()
            } else {
                markFailure(throwable)
            }
        }
    )

    init {
        // A source change re-initializes the adapter's product and tileset, resets the display
        // time, and forces a full update.
        disposables += source.changed.subscribe {
            processSourceReady()

            resetDisplayTime()

            update(true)
        }

        disposables += tweeningEnabledChanged.subscribe {
            render(currentTiles)
        }

        if (source.isReady) {
            processSourceReady()
        }

        disposables += singleFrameBehaviorChanged.subscribe { update(true) }
    }

    /**
     * Checks if we should fetch a single frame instead of multiple frames.
     */
    private val shouldFetchSingleFrame: Boolean
        get() = singleFrameBehavior == PackedSingleFrameBehavior.SINGLE_FRAME_FIRST ||
            singleFrameBehavior == PackedSingleFrameBehavior.SINGLE_FRAME_ON_ANIMATION

    override fun attach(map: MapViewport) {
        super.attach(map)

        // Every tweened frame re-renders the current tiles. render skips the adapter when nothing
        // visible changed.
        disposables += map.animator.playhead.frameTweened.subscribe {
            render(currentTiles)
        }
    }

    /**
     * Initializes the adapter with the product and its tileset once the source is ready.
     */
    private fun processSourceReady() {
        val product = source.findProduct(productKey)

        if (product != null) {
            val tileSet = Tileset(
                zoomRange = source.zoomRange,
                tileSize = source.tileSize,
                tileScheme = source.tileScheme,
                maximumBounds = source.maximumBounds
            )

            adapter?.initialize(product, tileSet)
        }
    }

    /**
     * Updates the set of active tiles and populates the data.
     */
    private fun render(tiles: Set<DataTile<SunPackedData>>) {
        // The tween time is used only when tweening. Otherwise the render key falls back to
        // displayTime.
        val tweenTime = if (tweeningEnabled) {
            map?.animator?.tweenTime
        } else {
            null
        }

        val currentRender = RenderData(tiles, tweenTime ?: displayTime, tweeningEnabled)

        // The adapter is called, and refreshed triggered, only when the visible output would
        // differ.
        if (!currentRender.isSameRender(lastRender)) {
            lastRender = currentRender

            adapter?.render(tiles, displayTime, tweenTime)

            triggerRefreshed()
        } else {
            // This render was not kept, so the retain taken by its constructor is released here to
            // keep counts balanced.
            currentRender.release()
        }
    }

    /**
     * Inspects the data value at a point on the map.
     * This method handles coordinate conversion and data extraction internally.
     *
     * @param point The coordinate in local pixel space to inspect
     * @param callback Invoked with the value at the given coordinate, or NaN if unavailable
     * @return A disposable for the inspection
     */
    public fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val geoPoint = map?.convertToGeo(point)
        val tile = geoPoint?.let { currentTiles.findTileContaining(it) }
        val product = source.findProduct(productKey)
        val renderTime = displayTime

        // The result is NaN unless the point maps to a shown tile, the product exists, and a
        // display time is set.
        if (geoPoint != null && tile != null && product != null && renderTime != null) {
            val idx = TiledGridSource.calculatePixelIndex(geoPoint, tile.z, tile.size.width.toInt())

            val value = if (tweeningEnabled) {
                tile.tweenInspect(renderTime, idx, product)
            } else {
                tile.floatBeforeOrAt(renderTime, idx, product)?.first
            } ?: Double.NaN

            callback.invoke(value)
        } else {
            callback.invoke(Double.NaN)
        }

        return EmptyDisposable
    }

    private fun DataTile<SunPackedData>.tweenInspect(time: Instant, idx: Int, product: SunPackedProduct): Double {
        // With no frame at or before time there is nothing to tween from.
        val (prev, prevTime) = floatBeforeOrAt(time, idx, product) ?: return Double.NaN

        if (prevTime == time) {
            return prev
        }

        // With no later frame the last known value is held.
        val (after, afterTime) = floatAfterOrAt(time, idx, product) ?: return prev

        // A NaN later value is not interpolated, so prev is kept.
        return if (after.isNaN()) {
            prev
        } else {
            // calculate path between diff in times
            val tweenTime = (time - prevTime) / (afterTime - prevTime)

            // packed units keep a band in the hundreds, so only the remainder is interpolated
            if (product.units == RadarUnit.PACKED) {
                // Packed values carry a band in the hundreds and a remainder, so only the
                // remainder is interpolated. The band is taken from whichever frame is nearer in
                // time. Example: prev 235, after 318, tweenTime 0.25 gives lerp(35, 18, 0.25) =
                // 30.75 and band 200, so 230.75.
                val slerpDirection = lerp((prev.toInt() % 100).toDouble(), (after.toInt() % 100).toDouble(), tweenTime)
                // Integer division drops the remainder before scaling, so 318 becomes band 300. A
                // tweenTime of exactly 0.5 still takes the band from prev.
                val slerpBand = (if (tweenTime > 0.5) after else prev).toInt() / 100 * 100.0
                slerpDirection + slerpBand
            } else {
                lerp(prev, after, tweenTime)
            }
        }
    }

    private fun DataTile<SunPackedData>.floatBeforeOrAt(
        time: Instant,
        idx: Int,
        product: SunPackedProduct
    ): Pair<Double, Instant>? {
        val packedData = data ?: return null

        val timeBefore = packedData.timeBefore(time) ?: return null

        val value = if (product.units == RadarUnit.PACKED) {
            packedData.radarFloatAt(idx, product.packedFormat, timeBefore)
        } else {
            packedData.floatAt(idx, product.packedFormat, timeBefore)
        }

        return Pair(value.toDouble(), timeBefore)
    }

    private fun DataTile<SunPackedData>.floatAfterOrAt(
        time: Instant,
        idx: Int,
        product: SunPackedProduct
    ): Pair<Double, Instant>? {
        val packedData = data ?: return null

        // Null entries in times are skipped. The earliest frame at or after time is chosen, and
        // null is returned when none exists.
        val timeAfter = packedData.times
            .asIterable()
            .mapNotNull { it }
            .filter { it >= time }
            .minOrNull() ?: return null

        val value = if (product.units == RadarUnit.PACKED) {
            packedData.radarFloatAt(idx, product.packedFormat, timeAfter)
        } else {
            packedData.floatAt(idx, product.packedFormat, timeAfter)
        }

        return Pair(value.toDouble(), timeAfter)
    }

    public suspend fun awaitInspect(point: Point): Double = suspendCancellableCoroutine { continuation ->
        val cancellation = inspect(point) {
            continuation.resume(it)
        }

        continuation.invokeOnCancellation {
            cancellation.dispose()
        }
    }

    override fun doUpdate() {
        super.doUpdate()

        if (source.isReady && isActive) {
            // Only time-axis products are handled. Other axes log an error and fetch nothing.
            if (source.axis != SunPackedAxis.TIME) {
                log(Severity.Error) { "$id: Cannot process non time packed products" }
            } else {
                map?.let { viewport ->
                    pushSupport.doUpdate(viewport)

                    // Render the existing tiles immediately
                    render(currentTiles)
                }
            }
        } else {
            log(Severity.Debug) {
                "$id: Skipping update due to source ready ${source.isReady} or layer active $isActive"
            }
        }
    }

    override fun retry() {
        map?.let { viewport ->
            pushSupport.retry(viewport)
        }
    }

    override fun prefetch() {
        if (source.isReady && isActive) {
            if (source.axis != SunPackedAxis.TIME) {
                log(Severity.Error) { "Cannot process non time packed products" }
            }

            map?.let { viewport ->
                pushSupport.prefetch(viewport)
            }
        }
    }

    override fun activate() {
        // An already active layer returns early so it does not trigger a second update.
        if (isActive) {
            return
        }

        super.activate()

        update()
    }

    override fun deactivate() {
        // Fetch tracking is stopped before the base class marks the layer inactive.
        pushSupport.deactivate()

        super.deactivate()
    }

    override fun dispose() {
        // Subscriptions are dropped first, so no source or playhead event re-renders during
        // teardown.
        disposables.dispose()

        adapter = null

        blendingEnabledSource.complete()
        tweeningEnabledSource.complete()
        styleSource.complete()
        filterSource.complete()
        singleFrameBehaviorSource.complete()
        // Cancelling the scope stops in-flight fetch work started through pushSupport.
        scope.cancel()

        // Assigning an empty render releases the retain on the last shown tiles.
        lastRender = RenderData(emptySet(), null, false)

        super.dispose()
    }

    /**
     * Writes the message to every configured log writer when the severity is enabled.
     */
    private inline fun log(severity: Severity, message: () -> String) {
        // The message lambda runs only when the severity passes the configured minimum.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val tag = "${PangeaLogConfig.tag}: PackedLayer"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, text, tag, null)
            }
        }
    }

    private class RenderData(
        internal val tiles: Set<DataTile<SunPackedData>>,
        private val time: Instant?,
        private val tweened: Boolean
    ) {
        /**
         * Tiles are paired with the frame each would show at `time`. This lets non-tweened renders
         * count as the same while display time moves within one frame. The value is computed
         * lazily and without synchronization, so it must only be read from one thread.
         */
        private val tilesTimes: Set<Pair<DataTile<SunPackedData>, Instant?>> by lazy(LazyThreadSafetyMode.NONE) {
            time?.let {
                tiles.map { it to it.data?.timeBefore(time) }.toSet()
            } ?: setOf()
        }

        init {
            tiles.retain()
        }

        /**
         * Renders in different tweening modes never match.
         */
        internal fun isSameRender(other: RenderData): Boolean =
            if (tweened != other.tweened) {
                false
            } else if (tweened) {
                // Tweened output changes with every time step, so the exact time must match too.
                time == other.time && tiles == other.tiles
            } else {
                tilesTimes == other.tilesTimes
            }

        internal fun release() {
            tiles.release()
        }
    }
}
