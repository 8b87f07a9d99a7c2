package com.weather.pangea.layer.vector

import com.weather.pangea.core.Bounds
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
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.currentSequence
import com.weather.pangea.layer.earliestTime
import com.weather.pangea.layer.lastestTime
import com.weather.pangea.layer.logText
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.vector.VectorSource
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A layer for rendering vector geometry on a map where the geometry is obtained from a source.
 *
 * Constructs a new vector layer using the given vector source and initial style.
 *
 * @param source The source that provides the vector geometry rendered by this layer.
 * @param style The style defining the rendering for the layer.
 * The style is a String of a JSON object conforming to the MapboxGL style object.
 * @param id A unique identifier for the layer.
 * @param opacity The opacity to use when rendering the layer.
 * Valid values range from 0 to 1, and default is 1.
 * @param zoomRange The range of zoom values the layer is visible at.
 * @param timeRange The range of datetimes the layer is visible during.
 * @param slidingEnabled If true, the layer will display the most relevant imagery
 * based on the current time. If false, the layer will only update to subsequent imagery if it
 * is within half an interval of the displayed imagery.
 * @param fadeIn Specifies when the layer fades in. When null, fade in is computed
 * automatically based on zoom. Default is null.
 * @param fadeOut Specifies when the layer fades out. When null, fade out is computed
 * automatically based on zoom. Default is null.
 * @param slot The slot the layer belongs to in terms of rendering position. Default is TOP
 * @See LayerSlot
 */
public class VectorLayer(
    source: VectorSource,
    style: String = "[]",
    id: String = nextId("vector-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
): Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn, fadeOut, slot) {
    /**
     * Holds the subscriptions made in attach. It is cleared when the layer leaves the map and
     * disposed with the layer.
     */
    private val updateDisposables = CompositeDisposable()

    /**
     * A null style falls back to "[]" and a null id to a fresh nextId("vector-layer"), matching
     * the primary constructor defaults.
     */
    public constructor(source: VectorSource, options: VectorLayerOptions): this(
        source,
        options.style ?: "[]",
        options.id ?: nextId("vector-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot
    )

    /**
     * Fixed-arity overload that forwards with no fade ranges and the TOP slot, the same values the
     * primary defaults give.
     */
    public constructor(
        source: VectorSource,
        style: String,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean): this(
        source,
        style,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        fadeIn = null,
        fadeOut = null,
        slot = LayerSlot.TOP)

    public constructor(
        source: VectorSource,
        style: String,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?): this(
        source,
        style,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        fadeIn,
        fadeOut,
        slot = LayerSlot.TOP)

    /**
     * The source that provides the vector geometry rendered by the [VectorLayer].
     */
    public val source: VectorSource = source

    /**
     * Backs the style property and is exposed read-only as styleChanged. It is completed in
     * dispose.
     */
    private val styleSource: TriggerableEventSource<String> = createEventSource()

    /**
     * The style defining how the layer is rendered.
     * The style is a String of a JSON object conforming to the MapboxGL style object.
     * When the style changes event [styleChanged] is called.
     */
    public var style: String by styleSource.event(style)

    public val styleChanged: EventSource<String>
        get() = styleSource

    /**
     * Used by layer adapters to communicate with this layer.
     * Protected API - do not call directly.
     */
    @InternalPangeaApi
    public override var adapter: VectorAdapter? = null

    /**
     * Always a single-element list, fixed at construction because source cannot be reassigned.
     */
    override val sources: List<Source> = listOf(source)

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Pushes the current visibility to the adapter as soon as the layer is attached, before
        // any update runs.
        adapter?.setLayersVisibility(isVisible)
        updateDisposables += source.changed.subscribe {
            // The display time is reset before the forced update, so the update is computed
            // against the source's new content.
            resetDisplayTime()
            update(true)
        }
    }

    /**
     * Nothing beyond the base update happens until the source reports ready.
     */
    override fun doUpdate() {
        super.doUpdate()
        if (source.isReady) {
            val imageSource = source
            val layerId = id
            val time = displayTime
            val severity = Severity.Verbose
            // The severity check comes first, so the tileset lookups and message building are
            // skipped when verbose logging is off.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = if (imageSource is TiledGridSource) {
                    val tileSet = time?.let { imageSource.findTileset(it) }
                    val sequence = imageSource.currentSequence
                    // Earliest is read from the last entry and latest from the first, so the times
                    // are treated as ordered latest-first.
                    val earliest = sequence?.times?.lastOrNull()?.earliestTime
                    val latest = imageSource.currentSequence?.times?.firstOrNull()?.lastestTime
                    "$layerId: Updating display to ${
                        tileSet?.time?.logText} for $time sources time ranges are [$earliest, $latest]"
                } else {
                    "$layerId: Updating to display $time "
                }
                val tag = "${PangeaLogConfig.tag}: VectorLayer"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }

            // The property is copied to a local so the null check and the findTileset call use the
            // same value.
            val displayTime = displayTime
            // With no display time the layers are hidden and nothing is bound. Otherwise the
            // tileset for that time is bound.
            adapter?.setLayersVisibility(displayTime != null)
            if (displayTime != null) adapter?.bind(source.findTileset(displayTime))
        }
    }

    override fun removeFromMap() {
        // Uses clear rather than dispose, so the same composite can take new subscriptions when
        // the layer is attached again.
        updateDisposables.clear()
        super.removeFromMap()
    }

    /**
     * Finds the vectors overlapping a screen position.
     *
     * @param point The screen position.
     * @param callback A callback that is invoked with the list of features,
     * or an empty list when the layer has no adapter.
     * @return A disposable token to cancel the operation before the callback is invoked.
     */
    public fun inspect(point: Point, callback: (List<Feature>) -> Unit): Disposable =
        inspect(Bounds(point.x, point.y, point.x, point.y), callback)

    /**
     * Finds the vectors overlapping a screen position.
     *
     * @param point The screen position.
     * @return A list of [Feature] objects that describe the vectors, or an empty list
     * if no vectors were found at the location.
     */
    public suspend fun awaitInspect(point: Point): List<Feature> =
        suspendCancellableCoroutine { cont ->
            val token = inspect(point) { cont.resume(it) }
            // Cancelling the coroutine disposes the inspect token, so a late callback does not try
            // to resume it.
            cont.invokeOnCancellation { token.dispose() }
        }

    /**
     * Finds the vectors overlapping screen bounds.
     *
     * @param bounds The screen bounds.
     * @return A list of [Feature] objects that describe the vectors, or an empty list
     * if no vectors were found at the location.
     */
    public suspend fun awaitInspect(bounds: Bounds): List<Feature> =
        suspendCancellableCoroutine { cont ->
            val token = inspect(bounds) { cont.resume(it) }
            cont.invokeOnCancellation { token.dispose() }
        }

    /**
     * Finds the vectors overlapping screen bounds.
     *
     * @param bounds The screen bounds.
     * @param callback A callback that is invoked with the list of features,
     * or an empty list when the layer has no adapter.
     * @return A disposable token to cancel the operation before the callback is invoked.
     */
    public fun inspect(bounds: Bounds, callback: (List<Feature>) -> Unit): Disposable {
        // The adapter is captured once so the null check and the findVectors call see the same
        // instance.
        val currentAdapter = adapter
        return if (currentAdapter == null) {
            // Without an adapter the callback runs synchronously with an empty list, before the
            // method returns.
            callback(emptyList())
            EmptyDisposable
        } else {
            currentAdapter.findVectors(bounds, callback)
        }
    }

    override fun retry() {}

    override fun dispose() {
        // Teardown order: finish style events, drop source subscriptions, then dispose the
        // adapter. Clearing the adapter makes later inspect calls return empty lists.
        styleSource.complete()
        updateDisposables.dispose()
        adapter?.dispose()
        adapter = null
        super.dispose()
    }
}
