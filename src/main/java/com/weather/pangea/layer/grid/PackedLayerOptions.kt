package com.weather.pangea.layer.grid

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import kotlin.time.Instant

/**
 * Options for controlling rendering behavior for Packed Layers.
 *
 * For the most part, correct usage of the Layer APIs is the responsibility of the consumer.
 * Examples include not providing a Time Range that doesn't conform to the Layer's
 * parameters.
 */
class PackedLayerOptions {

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
     * Gets the downsample factor (0-N).
     *
     * 0 means no downsampling.
     */
    var downSampleFactor: Int = 0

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
     * Controls the behavior when only a single frame of data is present.
     * Default is [PackedSingleFrameBehavior.DISABLED].
     */
    var singleFrameBehavior = PackedSingleFrameBehavior.DISABLED

    /**
     * Every with* method sets one field on this instance and returns the same instance so calls
     * can be chained. No value is validated or copied.
     */
    fun withId(id: String?): PackedLayerOptions {
        this.id = id
        return this
    }

    fun withBlendingEnabled(blendingEnabled: Boolean): PackedLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    /**
     * The list is stored by reference. The default is an empty list.
     */
    fun withFilter(filter: List<DoubleRange>): PackedLayerOptions {
        this.filter = filter
        return this
    }

    /**
     * Opacity is not clamped here.
     */
    fun withOpacity(opacity: Double): PackedLayerOptions {
        this.opacity = opacity
        return this
    }

    /**
     * Both endpoints are inclusive. Nothing is checked here.
     */
    fun withZoomRange(zoomRange: DoubleRange): PackedLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Both endpoints are inclusive. Whether the range fits the data is up to the caller.
     */
    fun withTimeRange(timeRange: ComparableRange<Instant>): PackedLayerOptions {
        this.timeRange = timeRange
        return this
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): PackedLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    fun withIsAnimate(isAnimate: Boolean): PackedLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    /**
     * This takes a non-null range, so assign null to the property to remove a fade.
     */
    fun withFadeIn(fadeIn: DoubleRange): PackedLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Like withFadeIn, this cannot reset the value to null.
     */
    fun withFadeOut(fadeOut: DoubleRange): PackedLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): PackedLayerOptions {
        this.slot = slot
        return this
    }

    fun withTweeningEnabled(tweeningEnabled: Boolean): PackedLayerOptions {
        this.tweeningEnabled = tweeningEnabled
        return this
    }

    /**
     * The value is stored without a range check, so negative factors are accepted. 0 means no
     * downsampling.
     */
    fun withDownSampleFactor(downSampleFactor: Int): PackedLayerOptions {
        this.downSampleFactor = downSampleFactor
        return this
    }

    /**
     * The default is PackedSingleFrameBehavior.DISABLED, which stays in place unless this method
     * is called.
     */
    fun withSingleFrameBehavior(behavior: PackedSingleFrameBehavior): PackedLayerOptions {
        this.singleFrameBehavior = behavior
        return this
    }
}
