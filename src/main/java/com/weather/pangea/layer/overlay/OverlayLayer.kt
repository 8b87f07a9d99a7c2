package com.weather.pangea.layer.overlay

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.flatMapWithRemove
import com.weather.pangea.core.flatten
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.core.toEventSource
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.Source
import com.weather.pangea.source.overlay.OverlaySource
import com.weather.pangea.time.FrameChangingEvent
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Renders [Overlay] items from an [OverlaySource].
 *
 */
public class OverlayLayer(
    /**
     * Source that provides overlays for the layer to render.
     */
    public val source: OverlaySource,
    /**
     * Identifier of the layer.
     */
    id: String = nextId("overlay-layer"),
    /**
     * Coroutine context used by the layer.
     */
    coroutineContext: CoroutineContext = Dispatchers.Main,
    /**
     * Initial opacity of the layer, from `0` (transparent) to `1` (opaque).
     */
    opacity: Double = 1.0,
    /**
     * Initial zoom levels at which the layer is visible.
     */
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    /**
     * Initial time range within which the layer is visible.
     */
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    /**
     * Determines whether the layer should automatically follow the latest animation frame.
     */
    slidingEnabled: Boolean = true,
    /**
     * Optional zoom interpolation range for fading the layer in.
     */
    fadeIn: DoubleRange? = null,
    /**
     * Optional zoom interpolation range for fading the layer out.
     */
    fadeOut: DoubleRange? = null,
    /**
     * The slot identifier that determines at which ordering position to insert the layer.
     */
    slot: LayerSlot = LayerSlot.TOP,
    /**
     * Optional scaling applied to circle overlays depending on the current zoom level.
     */
    circleScale: CircleScale = CircleScale.DEFAULT,
    /**
     * Optional scaling applied to line overlays depending on the current zoom level.
     */
    lineScale: LineScale = LineScale.DEFAULT,
    /**
     * Optional scaling applied to image overlays depending on the current zoom level.
     */
    imageScale: ImageScale = ImageScale.DEFAULT,
    /**
     * Optional scaling applied to text overlays depending on the current zoom level.
     */
    textScale: TextScale = TextScale.DEFAULT,
    /**
     * Optional scaling applied to polygon overlays depending on the current zoom level.
     */
    polygonScale: PolygonScale = PolygonScale.DEFAULT,
) : ShapeLayer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    false,
    fadeIn,
    fadeOut,
    slot,
    circleScale,
    lineScale,
    imageScale,
    textScale,
    polygonScale
) {

    public constructor(source: OverlaySource) : this(
        source = source,
        id = nextId("overlay-layer")
    )

    public constructor(source: OverlaySource, options: OverlayLayerOptions) : this(
        source = source,
        id = options.id ?: nextId("overlay-layer"),
        coroutineContext = options.coroutineContext,
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
        circleScale = options.circleScale,
        lineScale = options.lineScale,
        imageScale = options.imageScale,
        textScale = options.textScale,
        polygonScale = options.polygonScale,
    )

    public constructor(source: OverlaySource, id: String) : this(
        source = source,
        id = id,
        coroutineContext = Dispatchers.Main
    )

    public constructor(
        source: OverlaySource,
        id: String,
        coroutineContext: CoroutineContext,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(
        source = source,
        id = id,
        coroutineContext = coroutineContext,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        fadeIn = null,
        fadeOut = null
    )

    public constructor(
        source: OverlaySource,
        id: String,
        coroutineContext: CoroutineContext,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?
    ) : this(
        source = source,
        id = id,
        coroutineContext = coroutineContext,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = LayerSlot.TOP
    )

    public constructor(
        source: OverlaySource,
        id: String,
        coroutineContext: CoroutineContext,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot
    ) : this(
        source = source,
        id = id,
        coroutineContext = coroutineContext,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = slot,
        circleScale = CircleScale.DEFAULT,
        lineScale = LineScale.DEFAULT,
        imageScale = ImageScale.DEFAULT,
        textScale = TextScale.DEFAULT,
        polygonScale = PolygonScale.DEFAULT,
    )

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later notifyUpdate calls
     * can still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val cacheDisposables = CompositeDisposable()
    private var viewportDisposables = CompositeDisposable()
    /**
     * True while a processUpdates call is queued; further overlay changes only mark work and do
     * not queue another call.
     */
    private var overlayUpdatesPending = false
    /**
     * Holds the last whole zoom level seen; attach seeds it from the map before any comparison
     * matters.
     */
    private var lastZoom = -1

    /**
     * A hidden layer reports no overlays even though the source still holds them.
     */
    override val currentOverlays: Set<Overlay>
        get() = if (isVisible) source.overlays else setOf()

    override val sources: List<Source> = listOf(source)

    override fun retry() {
        // Nothing to retry.
    }

    override fun onFrameChanging(map: MapViewport, event: FrameChangingEvent) {
        // Nothing to do on frame changes.
    }

    init {
        // The removed stream is built once and shared, both to end change subscriptions and to
        // drop overlays from the adapter.
        val removed = source.removed.flatten()
        // Overlays already in the source are merged with later additions, so both kinds get a
        // changed subscription, which lasts until the overlay appears in removed.
        cacheDisposables += source.added.flatten()
            .mergeWith(source.overlays.toEventSource())
            .flatMapWithRemove(removed) { overlay ->
                overlay.changed
            }.subscribe { overlay ->
                adapter?.updateOverlay(overlay)
                // Each change is applied at once, but processing is coalesced into a single queued
                // call.
                notifyUpdate()
            }
        cacheDisposables += removed
            .subscribe { overlay -> adapter?.removeOverlay(overlay) }
        // A whole-source change re-renders the full set, and only while visible.
        cacheDisposables += source.changed.subscribe {
            if (isVisible) {
                adapter?.renderOverlays(source.overlays)
            }
        }
    }

    /**
     * Ten changes arriving before the coroutine runs produce one processUpdates call. The flag is
     * cleared only after that call, so a change during it queues nothing new.
     */
    private fun notifyUpdate() {
        if (!overlayUpdatesPending) {
            overlayUpdatesPending = true
            scope.launch {
                adapter?.processUpdates()
                overlayUpdatesPending = false
            }
        }
    }

    override fun attach(map: MapViewport) {
        super.attach(map)
        viewportDisposables.dispose()
        viewportDisposables = CompositeDisposable()
        viewportDisposables += map.zoomed.subscribe { region ->
            val zoom = region.zoomLevel.toInt()
            // Zoom is truncated to a whole level, so 5.2 to 5.8 triggers nothing while 5.8 to 6.1
            // calls processZoomChange once.
            if (zoom != lastZoom) {
                lastZoom = zoom
                adapter?.processZoomChange()
            }
        }
        // Seeding from the current zoom stops the first zoomed event at the same whole level from
        // counting as a change.
        lastZoom = map.zoomLevel.toInt()

        // The initial render happens here because the visibility subscription below fires only on
        // later changes.
        if (isVisible) {
            adapter?.renderOverlays(source.overlays)
        }

        // Hiding is done by rendering an empty set, not by clearing overlays from the source.
        viewportDisposables += isVisibleChanged.subscribe { visible ->
            adapter?.renderOverlays(if (visible) source.overlays else setOf())
        }
    }

    /**
     * Both subscription groups are released before the base class tears down, so no callback
     * reaches the adapter after that.
     */
    override fun dispose() {
        cacheDisposables.dispose()
        viewportDisposables.dispose()
        super.dispose()
    }
}
