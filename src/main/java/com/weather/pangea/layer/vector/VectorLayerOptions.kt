/*
 * Mutable settings for a vector layer, filled in through chained with-methods that each assign one
 * property and return the same instance, so calls can come in any order. Zoom and time ranges
 * start at the Layer defaults, slot at TOP, opacity at 1.0, and sliding is on. Style, id and both
 * fade ranges stay null until set.
 */
package com.weather.pangea.layer.vector

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot

import kotlin.time.Instant

public class VectorLayerOptions {
    public var style: String? = null
    public var id: String? = null
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var slot: LayerSlot = LayerSlot.TOP
    /**
     * A null fade range means none is given, and withFadeIn and withFadeOut accept null, so an
     * earlier fade can be cleared.
     */
    public var fadeIn: DoubleRange? = null
    public var fadeOut: DoubleRange? = null
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var opacity: Double = 1.0
    public var slidingEnabled: Boolean = true

    public fun withSlidingEnabled(slidingEnabled: Boolean): VectorLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    public fun withStyle(style: String?): VectorLayerOptions {
        this.style = style
        return this
    }

    public fun withId(id: String?): VectorLayerOptions {
        this.id = id
        return this
    }

    /**
     * Stored as given, with no check that it lies between 0 and 1.
     */
    public fun withOpacity(opacity: Double): VectorLayerOptions {
        this.opacity = opacity
        return this
    }

    @Suppress("unused")
    public fun withZoomRange(zoomRange: DoubleRange): VectorLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    @Suppress("unused")
    public fun withFadeIn(fadeIn: DoubleRange?): VectorLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    @Suppress("unused")
    public fun withFadeOut(fadeOut: DoubleRange?): VectorLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    @Suppress("unused")
    public fun withSlot(slot: LayerSlot): VectorLayerOptions {
        this.slot = slot
        return this
    }

    @Suppress("unused")
    public fun withTimeRange(timeRange: ComparableRange<Instant>): VectorLayerOptions {
        this.timeRange = timeRange
        return this
    }
}
