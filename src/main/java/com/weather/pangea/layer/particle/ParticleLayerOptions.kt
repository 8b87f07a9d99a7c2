/*
 * Holds the settings for a particle layer as mutable properties with defaults, and lets callers
 * set them through with-methods that each assign one property and return the same instance.
 * Because that one instance is shared and changed in place, a later call overwrites an earlier one
 * for the same property.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import kotlin.time.Instant

class ParticleLayerOptions {

    var id: String? = null

    var opacity: Double = 1.0

    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE

    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    var slidingEnabled: Boolean = true

    var isAnimate: Boolean = true

    /**
     * Null until set; withFadeIn only accepts a non-null range, so clearing it again needs a
     * direct assignment to the property.
     */
    var fadeIn: DoubleRange? = null

    var fadeOut: DoubleRange? = null

    var slot: LayerSlot = LayerSlot.TOP


    /**
     * Returning this lets calls chain, e.g. ParticleLayerOptions().withId("a").withOpacity(0.5)
     * leaves id "a" and opacity 0.5 on one object.
     */
    fun withId(id: String?): ParticleLayerOptions {
        this.id = id
        return this
    }

    fun withOpacity(opacity: Double): ParticleLayerOptions {
        this.opacity = opacity
        return this
    }

    fun withZoomRange(zoomRange: DoubleRange): ParticleLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    fun withTimeRange(timeRange: ComparableRange<Instant>): ParticleLayerOptions {
        this.timeRange = timeRange
        return this
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): ParticleLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    fun withIsAnimate(isAnimate: Boolean): ParticleLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    fun withFadeIn(fadeIn: DoubleRange): ParticleLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    fun withFadeOut(fadeOut: DoubleRange): ParticleLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): ParticleLayerOptions {
        this.slot = slot
        return this
    }
}
