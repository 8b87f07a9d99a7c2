/*
 * A debug map layer that holds two optional line styles, prime and anti, and publishes each change
 * as a Maybe on its own event source. Visibility is pushed to an optional adapter at three points:
 * when the adapter is assigned, once on attach, and on every isVisibleChanged event after attach.
 * dispose undoes this in order: it drops the subscription, disposes and clears the adapter,
 * completes both event sources, then runs the base disposal.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

public class MeridianLayer(
    prime: LineStyle? = LineStyle(GREEN),
    anti: LineStyle? = LineStyle(GREEN),
    id: String = nextId("meridian-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(
    id, opacity, zoomRange,
    timeRange, slidingEnabled, false, fadeIn, fadeOut, slot
) {
    /**
     * Passes opacity equal to its default, so the result matches the primary constructor with
     * every default.
     */
    public constructor() : this(opacity = 1.0)

    /**
     * Each field is read once here, so later edits to the options object do not reach this layer.
     * A null id is replaced by a freshly generated one.
     */
    @OptIn(InternalPangeaApi::class)
    public constructor(options: MeridianLayerOptions) : this(
        prime = options.prime,
        anti = options.anti,
        id = options.id ?: nextId("meridian-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
    )

    /**
     * Leaves fadeIn and fadeOut null and slot at LayerSlot.TOP through the primary constructor's
     * defaults.
     */
    public constructor(
        prime: LineStyle?,
        anti: LineStyle?,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean
    ) : this(prime, anti, id, opacity, zoomRange, timeRange, slidingEnabled, fadeOut = null)

    /**
     * Same as the primary constructor, with slot fixed to LayerSlot.TOP.
     */
    public constructor(
        prime: LineStyle?,
        anti: LineStyle?,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?
    ) : this(prime, anti, id, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut, LayerSlot.TOP)

    /**
     * Kept private so that only this layer can emit or complete it; outside code subscribes
     * through primeChanged.
     */
    private val _primeChanged = createEventSource<Maybe<LineStyle>>()
    public val primeChanged: EventSource<Maybe<LineStyle>>
        get() = _primeChanged
    /**
     * Assignments go through optionalEvent, which takes _primeChanged as the source for change
     * events, with the constructor argument as the starting value.
     */
    public var prime: LineStyle? by optionalEvent(_primeChanged, prime)

    private val _antiChanged = createEventSource<Maybe<LineStyle>>()
    public val antiChanged: EventSource<Maybe<LineStyle>>
        get() = _antiChanged
    public var anti: LineStyle? by optionalEvent(_antiChanged, anti)

    /**
     * Starts as EmptyDisposable so dispose can call it even when attach never ran.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    @InternalPangeaApi
    override var adapter: MeridianAdapter? = null
        set(value) {
            // Syncing right after assignment means an adapter set before or after attach starts
            // with the layer's current visibility; a null adapter is skipped.
            field = value
            value?.isVisible = isVisible
        }

    override fun attach(map: MapViewport) {
        super.attach(map)
        // The one-off sync covers any visibility change made before attach, which the subscription
        // below would not replay.
        adapter?.isVisible = isVisible
        visibilityDisposable = isVisibleChanged.subscribe { v -> adapter?.isVisible = v }
    }

    override fun dispose() {
        // Unsubscribing first keeps visibility events from reaching an adapter that is being
        // disposed.
        visibilityDisposable.dispose()
        adapter?.dispose()
        adapter = null
        // Completing the sources tells subscribers that no further style changes will come.
        _primeChanged.complete()
        _antiChanged.complete()
        super.dispose()
    }

    override fun retry() {

    }
}
