package com.weather.pangea.layer.background

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.TRANSPARENT
import kotlin.time.Instant

/**
 * A set of configuration options for a Pangea background layer.
 */
class BackgroundLayerOptions {

    /** The id for the layer. */
    var id: String? = null

    /** The color to use for the background layer. */
    var color: Int = TRANSPARENT

    /** The pattern to use for an earth tile layer of the background. */
    var pattern: String? = null

    /** The opacity for the layer, default is `1.0`. */
    var opacity: Double = 1.0

    /** The range of zooms in which to display the layer. */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE

    /** The range of times in which to display the layer. */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    /** Determines whether to allow sliding of the layer. */
    var slidingEnabled: Boolean = true

    /** The optional animation range for when to fade the layer in. */
    var fadeIn: DoubleRange? = null

    /** The optional animation range for when to fade the layer out. */
    var fadeOut: DoubleRange? = null

    /** The slot position for the layer. */
    var slot: LayerSlot = LayerSlot.TOP

    /** Sets the id for the layer. */
    fun withId(id: String?): BackgroundLayerOptions = this.apply { this.id = id }

    /** Sets the color to use for the background layer. */
    fun withColor(color: Int): BackgroundLayerOptions = apply { this.color = color }

    /** Sets the pattern to use for an earth tile layer of the background. */
    fun withPattern(pattern: String?): BackgroundLayerOptions = apply { this.pattern = pattern }

    /** Sets the opacity for the layer, default is `1.0`. */
    fun withOpacity(opacity: Double): BackgroundLayerOptions = apply { this.opacity = opacity }

    /** Sets the range of zooms in which to display the layer. */
    fun withZoomRange(zoomRange: DoubleRange): BackgroundLayerOptions = apply { this.zoomRange = zoomRange }

    /** Sets the optional animation range for when to fade the layer in. */
    fun withFadeIn(fadeIn: DoubleRange?): BackgroundLayerOptions = apply { this.fadeIn = fadeIn }

    /** Sets the optional animation range for when to fade the layer out. */
    fun withFadeOut(fadeOut: DoubleRange?): BackgroundLayerOptions = apply { this.fadeOut = fadeOut }

    /** Sets the range of times in which to display the layer. */
    fun withTimeRange(timeRange: ComparableRange<Instant>): BackgroundLayerOptions = apply { this.timeRange = timeRange }

    /** Sets whether to slide this layer's times as the map is animated. */
    fun withSlidingEnabled(slidingEnabled: Boolean): BackgroundLayerOptions = apply { this.slidingEnabled = slidingEnabled }

    /** Sets the slot position for the layer. */
    fun withSlot(slot: LayerSlot): BackgroundLayerOptions = apply { this.slot = slot }
}
