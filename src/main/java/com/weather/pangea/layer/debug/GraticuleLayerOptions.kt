/*
 * Mutable builder read by GraticuleLayer's options constructor. Each property has a with-method
 * that sets it and returns this instance for chaining. If parallels, meridians, lines or id is
 * left null, the layer substitutes its own defaults. The other fields already start at the primary
 * constructor's defaults and pass through unchanged, including null fades.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

class GraticuleLayerOptions {

    var parallels: CalculatedDouble? = null

    fun withParallels(parallels: CalculatedDouble?): GraticuleLayerOptions {
        this.parallels = parallels
        return this
    }

    var meridians: CalculatedDouble? = null

    fun withMeridians(meridians: CalculatedDouble?): GraticuleLayerOptions {
        this.meridians = meridians
        return this
    }

    var lines: LineStyle? = null

    fun withLines(lines: LineStyle?): GraticuleLayerOptions {
        this.lines = lines
        return this
    }

    /**
     * Left null, the layer generates an id with nextId("graticule-layer").
     */
    var id: String? = null

    fun withId(id: String?): GraticuleLayerOptions {
        this.id = id
        return this
    }

    var opacity: Double = 1.0

    fun withOpacity(opacity: Double): GraticuleLayerOptions {
        this.opacity = opacity
        return this
    }

    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE

    fun withZoomRange(zoomRange: DoubleRange): GraticuleLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * withFadeIn and withFadeOut take only non-null ranges, so resetting a fade to null requires
     * assigning the property directly.
     */
    var fadeIn: DoubleRange? = null

    fun withFadeIn(fadeIn: DoubleRange): GraticuleLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    var fadeOut: DoubleRange? = null

    fun withFadeOut(fadeOut: DoubleRange): GraticuleLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    var slot: LayerSlot = LayerSlot.TOP

    fun withSlot(slot: LayerSlot): GraticuleLayerOptions {
        this.slot = slot
        return this
    }

    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    fun withTimeRange(timeRange: ComparableRange<Instant>): GraticuleLayerOptions {
        this.timeRange = timeRange
        return this
    }

    var slidingEnabled: Boolean = true

    fun withSlidingEnabled(slidingEnabled: Boolean): GraticuleLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }
}
