/*
 * A debug map layer that holds the settings for drawing tile outlines and labels, and keeps a
 * platform adapter's visibility in step with the layer. Each style setting is a delegated property
 * seeded from the constructor argument and paired with its own event source, which the matching
 * changed property exposes. Visibility reaches the adapter through two paths: assigning an adapter
 * copies the current isVisible, and attach pushes the state and then subscribes to
 * isVisibleChanged. dispose releases the adapter and that subscription, completes every event
 * source, and only then runs the base dispose.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import kotlin.time.Instant

/**
 * A Debug layer which can be used to inspect tile boundaries at a map location.
 *
 * See [TileScheme].
 */
public class TileLayer(
    size: Size = Tile.SIZE_256,
    scheme: TileScheme = TileScheme.WMTS,
    lines: LineStyle = LineStyle(GREEN),
    labels: TextStyle? = TextStyle(color = GREEN, stroke = StrokeStyle(BLACK)),
    position: Anchor = Anchor.CENTER,
    id: String = nextId("tile-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    source: TileSource = TileSource.MAP,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    false,
    fadeIn,
    fadeOut,
    slot
) {

    /**
     * Chosen through source, with sourceChanged as its event stream; every secondary constructor
     * and TileLayerOptions fall back to MAP.
     */
    public enum class TileSource {
        MAP, ZOOM
    }

    /**
     * The setter syncs visibility at once, so an adapter assigned after attach starts with the
     * layer's current state rather than waiting for the next isVisibleChanged event.
     */
    @InternalPangeaApi
    override var adapter: TileAdapter? = null
        set(value) {
            field = value
            value?.isVisible = isVisible
        }

    /**
     * Starts as EmptyDisposable so dispose can call dispose on it even if attach never ran; attach
     * replaces it with the live subscription.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    public val sizeChanged: EventSource<Size> get() = sizeSource
    /**
     * Each source must be declared above its delegated property, because the delegate reads it
     * during initialization, which runs top to bottom; the changed getter above only reads it
     * later, so it can come first.
     */
    private val sizeSource = createEventSource<Size>()
    public var size: Size by event(sizeSource, size)

    public val schemeChanged: EventSource<TileScheme> get() = schemeSource
    private val schemeSource = createEventSource<TileScheme>()
    public var scheme: TileScheme by event(schemeSource, scheme)

    public val linesChanged: EventSource<LineStyle> get() = linesSource
    private val linesSource = createEventSource<LineStyle>()
    public var lines: LineStyle by event(linesSource, lines)

    public val labelsChanged: EventSource<Maybe<TextStyle>> get() = labelsSource
    private val labelsSource = createEventSource<Maybe<TextStyle>>()
    /**
     * Uses optionalEvent and Maybe so that setting labels to null can still be delivered to
     * listeners as a value.
     */
    public var labels: TextStyle? by optionalEvent(labelsSource, labels)

    public val positionChanged: EventSource<Anchor> get() = positionSource
    private val positionSource = createEventSource<Anchor>()
    public var position: Anchor by event(positionSource, position)

    public val sourceChanged: EventSource<TileSource> get() = sourceSource
    private val sourceSource = createEventSource<TileSource>()
    public var source: TileSource by event(sourceSource, source)

    /**
     * Passing opacity explicitly makes the call resolve to the primary constructor with all its
     * defaults, instead of resolving to this same no-argument constructor.
     */
    public constructor(): this(
        opacity = 1.0
    )

    /**
     * Each overload in this chain fills in what it leaves out, ending at the primary: source
     * becomes MAP, fadeIn and fadeOut null, and slot TOP.
     */
    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, TileSource.MAP)

    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        source: TileSource
    ) : this(size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, source, null, null, LayerSlot.TOP)

    public constructor(
        size: Size,
        scheme: TileScheme,
        lines: LineStyle,
        labels: TextStyle?,
        position: Anchor,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        source: TileSource,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?
    ) : this(size, scheme, lines, labels, position, id, opacity, zoomRange, timeRange, slidingEnabled, source, fadeIn, fadeOut, LayerSlot.TOP)

    /**
     * A null options.lines becomes LineStyle(GREEN) and a null options.id becomes a new
     * nextId("tile-layer"); labels is passed through as given, null included.
     */
    public constructor(
        options: TileLayerOptions
    ) : this(
        size = options.size,
        scheme = options.scheme,
        lines = options.lines ?: LineStyle(GREEN),
        labels = options.labels,
        position = options.position,
        id = options.id ?: nextId("tile-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        source = options.source,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
    )

    override fun attach(map: MapViewport) {
        super.attach(map)
        // Pushes the current state before subscribing, since the subscription only reacts to later
        // changes.
        adapter?.isVisible = isVisible

        visibilityDisposable = this.isVisibleChanged.subscribe { visible ->
            adapter?.isVisible = visible
        }
    }

    override fun retry() {}

    /**
     * The adapter is disposed before the field is cleared; assigning null runs the setter, whose
     * safe call then does nothing. The subscription is dropped before the sources complete, and
     * super.dispose runs last.
     */
    override fun dispose() {
        adapter?.dispose()
        adapter = null
        visibilityDisposable.dispose()

        labelsSource.complete()
        linesSource.complete()
        positionSource.complete()
        schemeSource.complete()
        sizeSource.complete()
        sourceSource.complete()

        super.dispose()
    }
}
