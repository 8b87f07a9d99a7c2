/*
 * Holds the settings of a graticule layer, which are a parallels value, a meridians value and a
 * line style, and publishes each through its own event source. Visibility reaches the
 * GraticuleAdapter in three ways: once when an adapter is assigned, again on attach, and on every
 * later isVisibleChanged event. dispose tears down, in order, the adapter, the visibility
 * subscription and the three event sources, then hands off to Layer.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

class GraticuleLayer(
    parallels: CalculatedDouble = DoubleLiteral(30.0),
    meridians: CalculatedDouble = DoubleLiteral(30.0),
    lines: LineStyle = LineStyle(GREEN),
    id: String = nextId("graticule-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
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
     * Given to the event delegate on parallels and exposed read-only as parallelsChanged;
     * meridiansSource and linesSource follow the same pattern.
     */
    private val parallelsSource = createEventSource<CalculatedDouble>()
    /**
     * Starts as EmptyDisposable so dispose can call it even if attach never ran; attach replaces
     * it with the visibility subscription.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    @InternalPangeaApi
    override var adapter: GraticuleAdapter? = null
        set(value) {
            // Pushing the current visibility here keeps a newly assigned adapter in step at once.
            // Assigning null, as dispose does, only clears the field.
            field = value

            value?.let {
                value.isVisible = isVisible
            }
        }
    var parallels: CalculatedDouble by event(parallelsSource, parallels)

    private val meridiansSource = createEventSource<CalculatedDouble>()
    var meridians: CalculatedDouble by event(meridiansSource, meridians)

    private val linesSource = createEventSource<LineStyle>()
    var lines: LineStyle by event(linesSource, lines)

    /**
     * Overload without fade ranges or slot: it passes null for both fades, and the next overload
     * then fixes the slot at LayerSlot.TOP.
     */
    constructor(
        parallels: CalculatedDouble,
        meridians: CalculatedDouble,
        lines: LineStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
    ) : this(
        parallels,
        meridians,
        lines,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        null,
        null
    )

    constructor(
        parallels: CalculatedDouble,
        meridians: CalculatedDouble,
        lines: LineStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(parallels, meridians, lines, id, opacity, zoomRange, timeRange, slidingEnabled, fadeIn, fadeOut, LayerSlot.TOP)

    /**
     * Any null field of the options is replaced with the primary constructor's default: 30.0 for
     * parallels and for meridians, a GREEN LineStyle, and a fresh nextId("graticule-layer") id.
     */
    constructor(options: GraticuleLayerOptions) : this(
        options.parallels ?: DoubleLiteral(30.0),
        options.meridians ?: DoubleLiteral(30.0),
        options.lines ?: LineStyle(GREEN),
        options.id ?: nextId("graticule-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    val parallelsChanged: EventSource<CalculatedDouble>
        get() = parallelsSource

    val meridiansChanged: EventSource<CalculatedDouble>
        get() = meridiansSource

    val linesChanged: EventSource<LineStyle>
        get() = linesSource

    /**
     * The adapter is looked up on each event rather than captured now, so an adapter assigned
     * after attach still receives later visibility changes.
     */
    override fun attach(map: MapViewport) {
        super.attach(map)

        adapter?.let {
            it.isVisible = isVisible
        }

        this.visibilityDisposable = isVisibleChanged.subscribe { isVisible ->
            adapter?.let {
                it.isVisible = isVisible
            }
        }
    }

    override fun retry() {
        // no-op nothing to retry
    }

    /**
     * The adapter is disposed before the subscription is released. Completing the three sources
     * signals their subscribers that no more values follow. super.dispose runs last.
     */
    override fun dispose() {
        adapter?.dispose()
        adapter = null

        visibilityDisposable.dispose()
        parallelsSource.complete()
        meridiansSource.complete()
        linesSource.complete()

        super.dispose()
    }
}
