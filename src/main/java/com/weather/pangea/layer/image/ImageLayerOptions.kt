/*
 * Holds the mutable settings for an image layer. Each setting starts at a default and can be
 * changed by assigning the property directly or through the chained with-methods. Those methods
 * set one field and return the same instance. Nothing here checks or copies the values, so a range
 * passed in is stored as the reference given.
 */
package com.weather.pangea.layer.image

import com.weather.pangea.layer.raster.DEFAULT_BRIGHTNESS
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Interpolation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

class ImageLayerOptions {

    var id: String? = null
    /**
     * Takes its default from the raster layer package's DEFAULT_BRIGHTNESS, so image and raster
     * layers start from the same brightness range.
     */
    var brightness: DoubleRange = DEFAULT_BRIGHTNESS
    var contrast = 0.0
    var saturation = 0.0
    var hue = 0.0
    var interpolation: Interpolation = Interpolation.LINEAR
    var opacity = 1.0
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    /**
     * Null means no fade range is set. withFadeIn and withFadeOut accept only non-null ranges, so
     * clearing a fade requires assigning null to the property directly.
     */
    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    var slot: LayerSlot = LayerSlot.TOP
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled = true
    var isAnimate = true

    /**
     * Defaults to Dispatchers.Main, the main-thread dispatcher.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Each with-method assigns exactly one property and returns this, so calls can be chained. For
     * example, ImageLayerOptions().withId("a").withOpacity(0.5) sets id to "a" and opacity to 0.5,
     * and every other field keeps its default.
     */
    fun withId(id: String?): ImageLayerOptions {
        this.id = id
        return this
    }

    fun withBrightness(brightness: DoubleRange): ImageLayerOptions {
        this.brightness = brightness
        return this
    }

    fun withContrast(contrast: Double): ImageLayerOptions {
        this.contrast = contrast
        return this
    }

    fun withHue(hue: Double): ImageLayerOptions {
        this.hue = hue
        return this
    }

    fun withInterpolation(interpolation: Interpolation): ImageLayerOptions {
        this.interpolation = interpolation
        return this
    }

    fun withSaturation(saturation: Double): ImageLayerOptions {
        this.saturation = saturation
        return this
    }

    fun withOpacity(opacity: Double): ImageLayerOptions {
        this.opacity = opacity
        return this
    }

    fun withZoomRange(zoomRange: DoubleRange): ImageLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    fun withFadeIn(fadeIn: DoubleRange): ImageLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    fun withFadeOut(fadeOut: DoubleRange): ImageLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): ImageLayerOptions {
        this.slot = slot
        return this
    }

    fun withTimeRange(timeRange: ComparableRange<Instant>): ImageLayerOptions {
        this.timeRange = timeRange
        return this
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): ImageLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    fun withIsAnimate(isAnimate: Boolean): ImageLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    fun withCoroutineContext(coroutineContext: CoroutineContext): ImageLayerOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}
