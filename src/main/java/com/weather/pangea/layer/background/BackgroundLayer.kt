package com.weather.pangea.layer.background

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.TRANSPARENT
import kotlin.time.Instant

/**
 * Layer that handles the base map that sits behind all other data.
 *
 * @param color The color of the background map.
 * @param pattern The pattern to use for an earth layer of the background.
 * @param id Unique identifier of the layer.
 * @param opacity The opacity of the layer.
 * @param zoomRange The range of zooms in which to display the layer.
 * @param timeRange The range of times in which to display the layer.
 * @param slidingEnabled Gets or sets whether the layer's times can be slid.
 * @param fadeIn The animation range to fade the layer in.
 * @param fadeOut The animation range to fade the layer out.
 * @param slot The slot position for the layer.
 */
class BackgroundLayer @JvmOverloads constructor(
    color: Int = TRANSPARENT,
    pattern: String? = null,
    id: String = nextId("background-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false, fadeIn, fadeOut, slot) {

    /**
     * Starts as an empty disposable so dispose() can run before attach without a null check.
     */
    private var visibilityDisposable: Disposable = EmptyDisposable

    private val colorSource: TriggerableEventSource<Int> = createEventSource()

    /** Gets the color of the background map. */
    var color: Int by event(colorSource, color)

    /** Source that fires when the color changes. */
    val colorChanged: EventSource<Int>
        get() = colorSource

    private val patternSource: TriggerableEventSource<Maybe<String>> = createEventSource()

    /** Gets the pattern to use for an earth layer of the background. */
    var pattern: String? by optionalEvent(patternSource, pattern)

    /** Source that fires when the pattern changes. */
    val patternChanged: EventSource<Maybe<String>>
        get() = patternSource

    /** Retry the layer adapter connection. Does nothing for [BackgroundLayer]. */
    override fun retry() {}

    override fun dispose() {
        // Stop forwarding visibility first, so no visibility change reaches the adapter after it
        // is disposed and cleared below.
        visibilityDisposable.dispose()

        adapter?.dispose()
        adapter = null

        // Completing the sources notifies colorChanged and patternChanged subscribers that no
        // further values will come. This runs after the adapter is released and before the base
        // layer disposes.
        colorSource.complete()
        patternSource.complete()

        super.dispose()
    }

    /** The final [BackgroundAdapter] that the library will use to perform and interact with [BackgroundLayer]. */
    @InternalPangeaApi
    override var adapter: BackgroundAdapter? = null
        set(value) {
            field = value
            // An adapter assigned at any time immediately gets the layer's current visibility.
            // Assigning null only clears the field.
            value?.apply { isVisible = this@BackgroundLayer.isVisible }
        }

    override fun attach(map: MapViewport) {
        super.attach(map)

        // Sync the current visibility once now; the subscription below forwards later changes.
        adapter?.isVisible = isVisible

        // The adapter is read on each event rather than captured, so a replaced adapter receives
        // subsequent visibility changes.
        visibilityDisposable = isVisibleChanged.subscribe { adapter?.isVisible = it }
    }

    /**
     * Creates a new instance of [BackgroundLayer] using the [options].
     *
     * @param options The options to use for the background layer.
     */
    constructor(options: BackgroundLayerOptions) : this(
        options.color,
        options.pattern,
        options.id ?: nextId("background-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )
}
