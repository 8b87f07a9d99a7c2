package com.weather.pangea.layer.grid

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

/**
 * Options for controlling rendering behavior for Grid Layers.
 *
 * For the most part, correct usage of the Layer APIs is the responsibility of the consumer.
 * Examples include not providing a Time Range that doesn't conform to the Layer's
 * parameters.
 */
class GridLayerOptions {

    /**
     * Layer Id
     */
    var id: String? = null

    /**
     * Indicates if this layer can fade in a specific zoom range.
     */
    var fadeIn: DoubleRange? = null

    /**
     * Indicates if this layer can fade out a specific zoom range.
     */
    var fadeOut: DoubleRange? = null

    /**
     * Layer can render the set of double values to render only data in that range
     */
    var filter: List<DoubleRange> = emptyList()

    /**
     * Optional source providing the palette data for this layer.
     */
    var paletteSource: GridSource? = null

    /**
     * Enable tweening between data frames.
     */
    var tweeningEnabled = false

    /**
     * Enable blending which averages data values from neighboring grid points.
     *
     * Helpful when working with very low resolution datasets.
     */
    var blendingEnabled = true

    /**
     * Layer's opacity
     */
    var opacity: Double = 1.0

    /**
     * Zoom levels to restrict the display of content in this Layer. Specification is
     * inclusive on both endpoints.
     */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE

    /**
     * Time values to restrict the display of content in this Layer. Specification is
     * inclusive on both endpoints.
     */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    /**
     * Synchronizes the sliding of layers in multiple map views by sharing a common
     * LayerSlideView instance.
     */
    var slidingEnabled: Boolean = true

    /**
     * Controls if the Layer should animate on changes to its display/visibility.
     * The default is true
     */
    var isAnimate: Boolean = true

    /**
     * Controls the position placement in the [LayerNode].
     * Default is [LayerSlot.TOP].
     */
    var slot: LayerSlot = LayerSlot.TOP

    /**
     * Every with* method sets one field on this instance and returns the same instance so calls
     * can be chained. Nothing is validated or copied, and the last call wins.
     */
    fun withId(id: String?): GridLayerOptions {
        this.id = id
        return this
    }

    fun withBlendingEnabled(blendingEnabled: Boolean): GridLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through. The
     * default is an empty list.
     */
    fun withFilter(filter: List<DoubleRange>): GridLayerOptions {
        this.filter = filter
        return this
    }

    /**
     * The value is not clamped, so anything outside 0 to 1 is passed on unchanged.
     */
    fun withOpacity(opacity: Double): GridLayerOptions {
        this.opacity = opacity
        return this
    }

    /**
     * Both endpoints are inclusive. The range is not checked against zoomRange defaults or fade
     * ranges.
     */
    fun withZoomRange(zoomRange: DoubleRange): GridLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Both endpoints are inclusive. Whether the range fits the source's times is left to the
     * caller.
     */
    fun withTimeRange(timeRange: ComparableRange<Instant>): GridLayerOptions {
        this.timeRange = timeRange
        return this
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): GridLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    fun withIsAnimate(isAnimate: Boolean): GridLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    /**
     * This takes a non-null range, so it cannot clear fadeIn. To go back to no fade, assign null
     * to the property directly.
     */
    fun withFadeIn(fadeIn: DoubleRange): GridLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Like withFadeIn, this cannot reset the value to null.
     */
    fun withFadeOut(fadeOut: DoubleRange): GridLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): GridLayerOptions {
        this.slot = slot
        return this
    }

    /**
     * This accepts null, which removes a palette source that was set earlier.
     */
    fun withPaletteSource(paletteSource: GridSource?): GridLayerOptions {
        this.paletteSource = paletteSource
        return this
    }

    fun withTweeningEnabled(tweeningEnabled: Boolean): GridLayerOptions {
        this.tweeningEnabled = tweeningEnabled
        return this
    }
}
