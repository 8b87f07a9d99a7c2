/*
 * Holds the settings for a location layer as mutable fields with defaults, paired with fluent
 * setters. Each with* method assigns one field and returns the same instance, so calls chain on
 * one object rather than building copies. By default the puck, its shadow and the accuracy display
 * are enabled, while the bearing is off and set to COURSE. Opacity starts at 1.0, and the zoom and
 * time ranges are the shared Layer defaults.
 */
package com.weather.pangea.layer.location

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfInt
import kotlin.time.Instant

/**
 * Stores parameters for creating a location layer.
 *
 */
public class LocationLayerOptions {
    public var puckImage: ImageStyle? = null
    public var puckEnabled: Boolean = true
    public var puckShadowEnabled: Boolean = true
    public var bearingImage: ImageStyle? = null
    public var bearingEnabled: Boolean = false
    public var bearingSource: LocationLayer.BearingSource = LocationLayer.BearingSource.COURSE
    public var accuracyRing: ShapeStyle? = null
    public var accuracyEnabled: Boolean = true
    /**
     * The hex literal exceeds Int.MAX_VALUE, so Kotlin types it as a Long; toInt() keeps its low
     * 32 bits as a negative signed Int. The field is nullable, so withPulseColor(null) clears the
     * default.
     */
    public var pulseColor: Int? = colorOfInt(0xff4a90e2.toInt())
    public var id: String? = null
    public var opacity: Double = 1.0
    /**
     * Both range defaults are the shared Layer constants, assigned by reference.
     */
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true
    public var slot: LayerSlot = LayerSlot.TOP

    /**
     * Returning this is what lets a chain like withPuckEnabled(false).withOpacity(0.5) configure a
     * single instance.
     */
    public fun withPuckImage(puckImage: ImageStyle?): LocationLayerOptions {
        this.puckImage = puckImage
        return this
    }

    public fun withPuckEnabled(puckEnabled: Boolean): LocationLayerOptions {
        this.puckEnabled = puckEnabled
        return this
    }

    public fun withPuckShadowEnabled(puckShadowEnabled: Boolean): LocationLayerOptions {
        this.puckShadowEnabled = puckShadowEnabled
        return this
    }

    public fun withBearingImage(bearingImage: ImageStyle?): LocationLayerOptions {
        this.bearingImage = bearingImage
        return this
    }

    public fun withBearingEnabled(bearingEnabled: Boolean): LocationLayerOptions {
        this.bearingEnabled = bearingEnabled
        return this
    }

    public fun withBearingSource(bearingSource: LocationLayer.BearingSource): LocationLayerOptions {
        this.bearingSource = bearingSource
        return this
    }

    public fun withAccuracyRing(accuracyRing: ShapeStyle?): LocationLayerOptions {
        this.accuracyRing = accuracyRing
        return this
    }

    public fun withAccuracyEnabled(accuracyEnabled: Boolean): LocationLayerOptions {
        this.accuracyEnabled = accuracyEnabled
        return this
    }

    public fun withPulseColor(pulseColor: Int?): LocationLayerOptions {
        this.pulseColor = pulseColor
        return this
    }

    public fun withId(id: String?): LocationLayerOptions {
        this.id = id
        return this
    }

    /**
     * No range check is made, so any Double, including values outside 0..1, is stored as given.
     */
    public fun withOpacity(opacity: Double): LocationLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): LocationLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): LocationLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): LocationLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * Closes the setter chain like the others, returning this for further calls or hand-off.
     */
    public fun withSlot(slot: LayerSlot): LocationLayerOptions {
        this.slot = slot
        return this
    }
}
