package com.weather.pangea.layer.heatmap

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Palette
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

/**
 * Every with-method assigns to this instance and returns it, so a chain edits one object and no
 * copy is made.
 */
public class HeatmapLayerOptions {
    public var id: String? = null
    /**
     * Null means no fade range. The with-methods only take non-null ranges, so clearing one means
     * assigning the property directly.
     */
    public var fadeIn: DoubleRange? = null
    public var fadeOut: DoubleRange? = null
    /**
     * No setter here checks ranges. Opacity, zoom and time ranges, and radius are stored exactly
     * as given.
     */
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var slot: LayerSlot = LayerSlot.TOP
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true
    public var isAnimate: Boolean = true
    public var featureFilterer: FeatureFilterer? = null
    /**
     * Dispatchers.Main needs a main dispatcher on the platform. Without one, work dispatched with
     * this default fails.
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main
    public var convertFeature: (Feature) -> Double = HeatmapLayer.DEFAULT_CONVERT_FEATURE
    public var blendingEnabled: Boolean = true
    /**
     * A literal gives the same intensity at every zoom level.
     */
    public var intensity: CalculatedDouble = DoubleLiteral(1.0)
    public var palette: Palette = HeatmapLayer.DEFAULT_PALETTE
    public var radius: CalculatedDouble = HeatmapLayer.DEFAULT_RADIUS

    /**
     * Sets the function for converting a feature to a numeric value for calculating the heat at
     * that point. The default function is `{ 1.0 }`, meaning a given point will be treated as 1.
     * @param convertFeature a function that maps [Feature] -> [Double]
     */
    public fun withConvertFeature(convertFeature: (Feature) -> Double = { 1.0 }): HeatmapLayerOptions {
        // A call with no argument installs `{ 1.0 }`. That is a separate lambda from
        // DEFAULT_CONVERT_FEATURE, which the property starts with.
        this.convertFeature = convertFeature
        return this
    }

    /**
     * Optional feature filterer.
     * @param featureFilterer The `FeatureFilterer` instance
     */
    public fun withFeatureFilterer(featureFilterer: FeatureFilterer?): HeatmapLayerOptions {
        this.featureFilterer = featureFilterer
        return this
    }

    /**
     * Sets whether or not blending is enabled.
     * @param blendingEnabled If true, blending will be enabled
     */
    public fun withBlending(blendingEnabled: Boolean): HeatmapLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    /**
     * Sets the heatmap intensity based on the zoom level. The default value is `1.0`:
     *
     * <code>wm.withIntensity(calculatedDoubleOf { z -> .2 * z.level })</code>
     *
     * @param intensity A `CalculatedDouble` representing the intensity.
     */
    public fun withIntensity(intensity: CalculatedDouble): HeatmapLayerOptions {
        this.intensity = intensity
        return this
    }

    /**
     * Sets the heatmap palette, a list of colors representing the color gradient. The default
     * palette is [HeatmapLayer.DEFAULT_PALETTE].
     *
     * @param palette The Palette to use.
     */
    public fun withPalette(palette: Palette): HeatmapLayerOptions {
        this.palette = palette
        return this
    }

    /**
     * Sets the calculated double used to determine the radius, in pixels, of the heatpoints.
     * @param radius The calculated double; the numerical value will be returned as the radius.
     */
    public fun withRadius(radius: CalculatedDouble): HeatmapLayerOptions {
        this.radius = radius
        return this
    }

    /**
     * Null is accepted, the same as leaving the id unset.
     */
    public fun withId(id: String?): HeatmapLayerOptions {
        this.id = id
        return this
    }

    public fun withOpacity(opacity: Double): HeatmapLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): HeatmapLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    public fun withFadeIn(fadeIn: DoubleRange): HeatmapLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    public fun withFadeOut(fadeOut: DoubleRange): HeatmapLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    public fun withSlot(slot: LayerSlot): HeatmapLayerOptions {
        this.slot = slot
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): HeatmapLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): HeatmapLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    public fun withIsAnimate(isAnimate: Boolean): HeatmapLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    public fun withCoroutineContext(coroutineContext: CoroutineContext):HeatmapLayerOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}
