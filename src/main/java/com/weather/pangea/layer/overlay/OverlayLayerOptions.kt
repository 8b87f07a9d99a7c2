package com.weather.pangea.layer.overlay

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.Dispatchers

/**
 * A mutable options holder. Each with* call changes this instance and returns it, so a chain such
 * as withOpacity(0.5).withSlot(slot) configures one object rather than copies. If one instance is
 * reused for several layers, all of them share whatever was last set.
 */
class OverlayLayerOptions {
    var id: String? = null
    /**
     * Defaults to Dispatchers.Main. withContext replaces it entirely rather than combining it with
     * the default.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * No setter validates its value. An opacity outside 0..1 or an inverted range is stored
     * exactly as given.
     */
    var opacity: Double = 1.0
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    /**
     * Null means no fade range is applied. withFadeIn and withFadeOut only accept non-null ranges,
     * so clearing a fade back to null means assigning the property directly.
     */
    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    var slot: LayerSlot = LayerSlot.TOP
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled = true
    var circleScale: CircleScale = CircleScale.DEFAULT
    var lineScale: LineScale = LineScale.DEFAULT
    var imageScale: ImageScale = ImageScale.DEFAULT
    var textScale: TextScale = TextScale.DEFAULT
    var polygonScale: PolygonScale = PolygonScale.DEFAULT

    /**
     * @param id Explicitly set the id of the resulting overlay. Prefer to leave id null to have it
     * assigned automatically
     */
    fun withId(id: String?): OverlayLayerOptions
    {
        this.id = id
        return this
    }

    /**
     * @param coroutineContext Explicitly set the coroutine context of the resulting overlay.
     * Prefer to use default
     */
    fun withContext(coroutineContext: CoroutineContext): OverlayLayerOptions
    {
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * @param opacity set the base level of opacity.
     */
    fun withOpacity(opacity: Double): OverlayLayerOptions
    {
        this.opacity = opacity
        return this
    }

    /**
     * @param zoomRange set the range of zoom levels which the layer is visible.
     */
    fun withZoomRange(zoomRange: DoubleRange): OverlayLayerOptions
    {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * @param fadeIn optionally specify the fade-in range. This affects the opacity of the layer.
     * @see Layer.fadeIn
     */
    fun withFadeIn(fadeIn: DoubleRange): OverlayLayerOptions
    {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * @param fadeOut optionally specify the fade-out range. This affects the opacity of the layer.
     * @see Layer.fadeOut
     */
    fun withFadeOut(fadeOut: DoubleRange): OverlayLayerOptions
    {
        this.fadeOut = fadeOut
        return this
    }

    /**
     * @param slot set the slot where this layer should be rendered. [LayerSlot.TOP] is the default.
     */
    fun withSlot(slot: LayerSlot): OverlayLayerOptions {
        this.slot = slot
        return this
    }

    /**
     * @param timeRange the time range in which the layer should be visible.
     */
    fun withTimeRange(timeRange: ComparableRange<Instant>): OverlayLayerOptions
    {
        this.timeRange = timeRange
        return this
    }

    /**
     * @param slidingEnabled object is using sliding render.
     */
    fun withSlidingEnabled(slidingEnabled: Boolean): OverlayLayerOptions
    {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * @param circleScale sets the scale used for circles.
     */
    fun withCircleScale(circleScale: CircleScale): OverlayLayerOptions
    {
        this.circleScale = circleScale
        return this
    }

    /**
     * @param lineScale sets the scale used for line widths.
     */
    fun withLineScale(lineScale: LineScale): OverlayLayerOptions
    {
        this.lineScale = lineScale
        return this
    }

    /**
     * @param imageScale sets the scale used for images.
     */
    fun withImageScale(imageScale: ImageScale): OverlayLayerOptions
    {
        this.imageScale = imageScale
        return this
    }

    /**
     * @param textScale sets the scale used for text.
     */
    fun withTextScale(textScale: TextScale): OverlayLayerOptions
    {
        this.textScale = textScale
        return this
    }

    /**
     * @param polygonScale sets the scale used for polygons.
     */
    fun withPolygonScale(polygonScale: PolygonScale): OverlayLayerOptions
    {
        this.polygonScale = polygonScale
        return this
    }
}
