package com.weather.pangea.mapbox.geo

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import kotlin.time.Instant

/**
 * A fluent builder object that can be used to conveniently specify options when creating a
 * [MapboxGeoLayer].
 */
class MapboxGeoLayerOptions {
    /** Layer identifier. A generated one is used when null. */
    var id: String? = null
    /** The layer's opacity. Defaults to 1.0. */
    var opacity: Double = 1.0
    /** The range of zoom levels in which the layer is visible. Defaults to [Layer.DEFAULT_ZOOM_RANGE]. */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    /** The range of times in which the layer is visible. Defaults to [Layer.DEFAULT_TIME_RANGE]. */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    /** Whether sliding is enabled for the layer. Defaults to true. */
    var slidingEnabled: Boolean = true

    /**
     * Every setter returns this object so calls can be chained; a later call for the same field
     * replaces the earlier value.
     */
    fun withId(id: String?): MapboxGeoLayerOptions {
        // Null is allowed and makes MapboxGeoLayer generate an id with the "geo-layer" prefix.
        this.id = id
        return this
    }
    /**
     * The value is stored as given; nothing here checks its range.
     */
    fun withOpacity(opacity: Double): MapboxGeoLayerOptions {
        this.opacity = opacity
        return this
    }
    fun withZoomRange(zoomRange: DoubleRange): MapboxGeoLayerOptions {
        this.zoomRange = zoomRange
        return this
    }
    fun withTimeRange(timeRange: ComparableRange<Instant>): MapboxGeoLayerOptions {
        this.timeRange = timeRange
        return this
    }
    fun withSlidingEnabled(slidingEnabled: Boolean): MapboxGeoLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }
}
