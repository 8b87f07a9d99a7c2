/*
 * A mutable set of settings for building a MeridianLayer. Each with* method assigns one field and
 * returns the same instance, so calls can be chained, for example
 * MeridianLayerOptions().withOpacity(0.5).withAnti(null). That chain yields a layer with the
 * default green prime style, no anti style and half opacity. The defaults match the MeridianLayer
 * primary constructor, except id, which stays null here until the layer constructor generates one.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import kotlin.time.Instant

public class MeridianLayerOptions {
    public var prime: LineStyle? = LineStyle(GREEN)
    public var anti: LineStyle? = LineStyle(GREEN)
    /**
     * Null means the layer will generate its own id when it is built.
     */
    public var id: String? = null
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var fadeIn: DoubleRange? = null
    public var fadeOut: DoubleRange? = null
    public var slot: LayerSlot = LayerSlot.TOP
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true

    /**
     * Passing null clears the prime style, since the parameter is nullable.
     */
    public fun withPrime(prime: LineStyle?): MeridianLayerOptions {
        this.prime = prime
        return this
    }

    public fun withAnti(anti: LineStyle?): MeridianLayerOptions {
        this.anti = anti
        return this
    }

    public fun withId(id: String?): MeridianLayerOptions {
        this.id = id
        return this
    }

    public fun withOpacity(opacity: Double): MeridianLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): MeridianLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Takes a non-null range, so clearing fadeIn back to null needs a direct property assignment.
     */
    public fun withFadeIn(fadeIn: DoubleRange): MeridianLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    public fun withFadeOut(fadeOut: DoubleRange): MeridianLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    public fun withSlot(slot: LayerSlot): MeridianLayerOptions {
        this.slot = slot
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): MeridianLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): MeridianLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }
}
