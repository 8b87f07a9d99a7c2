package com.weather.pangea.layer.raster

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Interpolation
import kotlin.time.Instant

/**
 * Options for creating a [RasterLayer].
 */
public class RasterLayerOptions {
    /**
     * A null id is the unset state. The options object stores it as given and does not pick an
     * identifier itself.
     */
    public var id: String? = null
    public var blendingEnabled: Boolean = true
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true
    public var isAnimate: Boolean = true
    /**
     * Both fade ranges start as null. The builder methods only take non-null ranges, so clearing
     * one again means assigning the property directly.
     */
    public var fadeIn: DoubleRange? = null
    public var fadeOut: DoubleRange? = null
    public var slot: LayerSlot = LayerSlot.TOP
    /**
     * Brightness is a range, not a single value. The default comes from DEFAULT_BRIGHTNESS rather
     * than a literal.
     */
    public var brightness: DoubleRange = DEFAULT_BRIGHTNESS
    /**
     * Contrast, hue and saturation all default to 0.0, which the setter docs describe as leaving
     * the image unchanged.
     */
    public var contrast: Double = 0.0
    public var elevation: Distance = DEFAULT_ELEVATION
    public var hue: Double = 0.0
    public var interpolation: Interpolation = Interpolation.LINEAR
    public var saturation: Double = 0.0

    /**
    * @param id A unique identifier for the layer.
    */
    public fun withId(id: String?): RasterLayerOptions {
        // Accepts null, so a later withId(null) undoes an earlier id on the same options object.
        this.id = id
        // Every builder returns this instance, not a copy. Chained calls such as
        // withOpacity(0.5).withSlot(slot) all mutate one object.
        return this
    }

    /**
     * Determines the blending mode used for rendering the layer.
     * Some layers require additive blending to render correctly.
     *
     * @param blendingEnabled When true, the layer prioritizes rendering quality
     * in regions where multiple instances of the same layer overlap.
     * Defaults to true unless explicitly disabled.
     */
    public fun withBlendingEnabled(blendingEnabled: Boolean): RasterLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    /**
     * Controls the opacity of the layer.
     *
     * @param opacity The opacity to use when rendering the layer. Valid values range from 0 to 1.
     * The default is 1.
     */
    public fun withOpacity(opacity: Double): RasterLayerOptions {
        // The value is stored as given. The 0 to 1 range in the doc is not enforced here, so 1.5
        // is kept as 1.5.
        this.opacity = opacity
        return this
    }

    /**
     * Controls which zoom levels the layer is visible at.
     *
     * @param zoomRange The range of zoom values the layer is visible at.
     * By default the layer is visible at all zoom levels.
     */
    public fun withZoomRange(zoomRange: DoubleRange): RasterLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Controls the range of datetimes the layer is visible during.
     *
     * @param timeRange The range of datetimes the layer is visible during.
     * By default the layer is visible during all times.
     */
    public fun withTimeRange(timeRange: ComparableRange<Instant>): RasterLayerOptions {
        this.timeRange = timeRange
        return this
    }
    /**
     * Determines how the time of this raster layer will update when animate is enabled.
     *
     * @param slidingEnabled If true, the layer will display the most relevant imagery
     * based on the current time. If false, the layer will only update to subsequent imagery if it
     * is within half an interval of the displayed imagery.
     * Defaults to true, and should almost always be this value.
     */
    public fun withSlidingEnabled(slidingEnabled: Boolean): RasterLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * Controls whether or not the layer updates when animation is active.
     *
     * @param isAnimate When true, the default, the layer will update when animation is active.
     * When false, the layer will not update as time changes.
     */
    public fun withIsAnimate(isAnimate: Boolean): RasterLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    /**
     * Controls when the layer fades in.
     *
     * @param fadeIn The range of fade in values.
     */
    public fun withFadeIn(fadeIn: DoubleRange): RasterLayerOptions {
        // Once set through this method, fadeIn can only be replaced by another range, never reset
        // to null.
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Controls when the layer fades out.
     *
     * @param fadeOut The range of fade out values.
     */
    public fun withFadeOut(fadeOut: DoubleRange): RasterLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    /**
     * Controls the order in which this layer is rendered relative to other layers.
     *
     * @param slot The slot that the layer is rendered in.
     */
    public fun withSlot(slot: LayerSlot): RasterLayerOptions {
        this.slot = slot
        return this
    }

    /**
     * Controls the brightness of the layer, varying from 0 (black) to 1 (white).
     *
     * @param brightness The range of brightness values to apply to the layer.
     */
    public fun withBrightness(brightness: DoubleRange): RasterLayerOptions {
        this.brightness = brightness
        return this
    }

    /**
     * Controls the contrast of the layer.
     *
     * @param contrast The contrast to apply to the layer.
     * Valid values range from -1 to 1.
     * A value of 0 leaves the contrast unchanged.
     * A value of 1 sets the contrast to the maximum (or "infinite") amount.
     */
    public fun withContrast(contrast: Double): RasterLayerOptions {
        // As with opacity, the documented -1 to 1 range is not checked here. Hue and saturation
        // follow the same rule.
        this.contrast = contrast
        return this
    }

    /**
     * Controls the elevation of the layer relative to the map ground. (Open GL only)
     *
     * @param elevation An elevation value or a key into current elevation profile to use when rendering the layer.
     * By default, DEFAULT_ELEVATION.
     */
    public fun withElevation(elevation: Distance): RasterLayerOptions {
        this.elevation = elevation
        return this
    }

    /**
     * Controls the hue of the layer.
     *
     * @param hue The hue to apply to the layer.
     * Valid values range from -1 to 1.
     * A value of 0 leaves the hue unchanged.
     * A value of 1 and -1 map to the same hue.
     */
    public fun withHue(hue: Double): RasterLayerOptions {
        this.hue = hue
        return this
    }

    /**
     * Controls the pixel sampling method of the layer
     *
     * @param interpolation The pixel sample method to use when rendering the layer.
     * By default, [Interpolation.LINEAR].
     */
    public fun withInterpolation(interpolation: Interpolation): RasterLayerOptions {
        this.interpolation = interpolation
        return this
    }

    /**
     * Controls the saturation of the layer.
     *
     * @param saturation The saturation to apply to the layer.
     * Valid values range from -1 to 1.
     * A value of 0 leaves the saturation unchanged.
     * A value of -1 sets the saturation to completely grey.
     */
    public fun withSaturation(saturation: Double): RasterLayerOptions {
        this.saturation = saturation
        return this
    }
}
