package com.weather.pangea.layer.overlay

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base of the layers that draw [Overlay] shapes (circles, lines, images, texts and polygons)
 * through a [ShapeAdapter], each kind scaled with the zoom level.
 */
public abstract class ShapeLayer(
    id: String,
    opacity: Double,
    zoomRange: DoubleRange,
    timeRange: ComparableRange<Instant>,
    slidingEnabled: Boolean,
    isAnimate: Boolean,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    slot: LayerSlot,
    circleScale: CircleScale,
    lineScale: LineScale,
    imageScale: ImageScale,
    textScale: TextScale,
    polygonScale: PolygonScale
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    private val circleScaleSource: TriggerableEventSource<CircleScale> = createEventSource()

    /** How circle overlays scale with the zoom level. */
    public var circleScale: CircleScale by event(circleScaleSource, circleScale)

    /** Emits whenever [circleScale] changes. */
    public val circleScaleChanged: EventSource<CircleScale>
        get() = circleScaleSource

    private val lineScaleSource: TriggerableEventSource<LineScale> = createEventSource()

    /** How line overlays scale with the zoom level. */
    public var lineScale: LineScale by event(lineScaleSource, lineScale)

    /** Emits whenever [lineScale] changes. */
    public val lineScaleChanged: EventSource<LineScale>
        get() = lineScaleSource

    private val imageScaleSource: TriggerableEventSource<ImageScale> = createEventSource()

    /** How image overlays scale with the zoom level. */
    public var imageScale: ImageScale by event(imageScaleSource, imageScale)

    /** Emits whenever [imageScale] changes. */
    public val imageScaleChanged: EventSource<ImageScale>
        get() = imageScaleSource

    private val textScaleSource: TriggerableEventSource<TextScale> = createEventSource()

    /** How text overlays scale with the zoom level. */
    public var textScale: TextScale by event(textScaleSource, textScale)

    /** Emits whenever [textScale] changes. */
    public val textScaleChanged: EventSource<TextScale>
        get() = textScaleSource

    private val polygonScaleSource: TriggerableEventSource<PolygonScale> = createEventSource()

    /** How polygon overlays scale with the zoom level. */
    public var polygonScale: PolygonScale by event(polygonScaleSource, polygonScale)

    /** Emits whenever [polygonScale] changes. */
    public val polygonScaleChanged: EventSource<PolygonScale>
        get() = polygonScaleSource

    private val imageOverlapEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Whether image overlays may overlap other symbols. */
    public var imageOverlapEnabled: Boolean by event(imageOverlapEnabledSource, true)

    /** Emits whenever [imageOverlapEnabled] changes. */
    public val imageOverlapEnabledChanged: EventSource<Boolean>
        get() = imageOverlapEnabledSource

    private val textOverlapEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Whether text overlays may overlap other symbols. */
    public var textOverlapEnabled: Boolean by event(textOverlapEnabledSource, true)

    /** Emits whenever [textOverlapEnabled] changes. */
    public val textOverlapEnabledChanged: EventSource<Boolean>
        get() = textOverlapEnabledSource

    private val imageCollisionPaddingSource: TriggerableEventSource<Double> = createEventSource()

    /** The space in pixels kept clear around image overlays when they may not overlap. */
    public var imageCollisionPadding: Double by event(imageCollisionPaddingSource, 2.0)

    /** Emits whenever [imageCollisionPadding] changes. */
    public val imageCollisionPaddingChanged: EventSource<Double>
        get() = imageCollisionPaddingSource

    private val textCollisionPaddingSource: TriggerableEventSource<Double> = createEventSource()

    /** The space in pixels kept clear around text overlays when they may not overlap. */
    public var textCollisionPadding: Double by event(textCollisionPaddingSource, 2.0)

    /** Emits whenever [textCollisionPadding] changes. */
    public val textCollisionPaddingChanged: EventSource<Double>
        get() = textCollisionPaddingSource

    private val pitchAlignmentSource: TriggerableEventSource<Surface> = createEventSource()

    /** What images and texts lie flat on when the map is tilted. */
    public var pitchAlignment: Surface by event(pitchAlignmentSource, Surface.MAP)

    /** Emits whenever [pitchAlignment] changes. */
    public val pitchAlignmentChanged: EventSource<Surface>
        get() = pitchAlignmentSource

    private val pitchScaleSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Whether circles and symbols shrink with distance when the map is tilted. */
    public var pitchScale: Boolean by event(pitchScaleSource, true)

    /** Emits whenever [pitchScale] changes. */
    public val pitchScaleChanged: EventSource<Boolean>
        get() = pitchScaleSource

    private val rotationAlignmentSource: TriggerableEventSource<Surface> = createEventSource()

    /** What images and texts turn with when the map is rotated. */
    public var rotationAlignment: Surface by event(rotationAlignmentSource, Surface.MAP)

    /** Emits whenever [rotationAlignment] changes. */
    public val rotationAlignmentChanged: EventSource<Surface>
        get() = rotationAlignmentSource

    private val textLineUprightSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Whether text along lines is kept from showing upside down. */
    public var textLineUpright: Boolean by event(textLineUprightSource, true)

    /** Emits whenever [textLineUpright] changes. */
    public val textLineUprightChanged: EventSource<Boolean>
        get() = textLineUprightSource

    private val textLineRepeatSource: TriggerableEventSource<Double> = createEventSource()

    /** The distance in pixels between repeats of a text along a line. */
    public var textLineRepeat: Double by event(textLineRepeatSource, 250.0)

    /** Emits whenever [textLineRepeat] changes. */
    public val textLineRepeatChanged: EventSource<Double>
        get() = textLineRepeatSource

    private val textLineCenteredSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Whether a text along a line is shown once, at the line's center. */
    public var textLineCentered: Boolean by event(textLineCenteredSource, false)

    /** Emits whenever [textLineCentered] changes. */
    public val textLineCenteredChanged: EventSource<Boolean>
        get() = textLineCenteredSource

    private val arrangedSource: TriggerableEventSource<List<ShapeType>> = createEventSource()

    /** The order the shape kinds are drawn in, from the bottom up. */
    public var order: List<ShapeType> = listOf(ShapeType.POLYGON, ShapeType.LINE, ShapeType.CIRCLE, ShapeType.IMAGE, ShapeType.TEXT)
        private set

    /** Emits the new [order] whenever [arrange] changes it. */
    public val arranged: EventSource<List<ShapeType>>
        get() = arrangedSource

    /** Draws the shapes of [type] at [index] in [order], the others keeping their order. */
    public fun arrange(type: ShapeType, index: Int) {
        val newOrder = order.minus(type).toMutableList().apply { add(index.coerceIn(0, size), type) }
        if (newOrder == order) return
        order = newOrder
        arrangedSource.trigger(newOrder)
    }

    /** The overlays the layer shows now. */
    public abstract val currentOverlays: Set<Overlay>

    /** The [ShapeAdapter] the library uses to draw this layer. */
    @InternalPangeaApi
    override var adapter: ShapeAdapter? = null

    /**
     * Finds the overlays this layer draws at a screen position; the callback gets an empty list
     * when the layer has no adapter.
     */
    @OptIn(InternalPangeaApi::class)
    public fun inspect(point: Point, callback: (List<Overlay>) -> Unit): Disposable =
        adapter?.findOverlays(Bounds(point.x, point.y, point.x, point.y), callback)
            ?: EmptyDisposable.also { callback(emptyList()) }

    /** As [inspect], suspending until the overlays are found. */
    public suspend fun awaitInspect(point: Point): List<Overlay> =
        suspendCancellableCoroutine { cont ->
            val token = inspect(point) { cont.resume(it) }
            cont.invokeOnCancellation { token.dispose() }
        }

    override fun dispose() {
        adapter?.dispose()
        adapter = null
        listOf<TriggerableEventSource<*>>(
            circleScaleSource, lineScaleSource, imageScaleSource, textScaleSource, polygonScaleSource,
            imageOverlapEnabledSource, textOverlapEnabledSource, imageCollisionPaddingSource, textCollisionPaddingSource,
            pitchAlignmentSource, pitchScaleSource, rotationAlignmentSource, textLineUprightSource, textLineRepeatSource,
            textLineCenteredSource, arrangedSource,
        ).forEach { it.complete() }
        super.dispose()
    }
}
