package com.weather.pangea.layer.overlay

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.time.Instant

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

    /** The overlays the layer shows now. */
    public abstract val currentOverlays: Set<Overlay>

    /** The [ShapeAdapter] the library uses to draw this layer. */
    @InternalPangeaApi
    override var adapter: ShapeAdapter? = null

    override fun dispose() {
        adapter?.dispose()
        adapter = null
        listOf<TriggerableEventSource<*>>(circleScaleSource, lineScaleSource, imageScaleSource, textScaleSource, polygonScaleSource).forEach { it.complete() }
        super.dispose()
    }
}
