package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.ShapeStyle

/**
 * A collection of circular point with a fixed screen-size [radius]. The drawing of this overlay will not produce
 * clipped edges at the antimeridian (-180/180). Rather, a rendering engine will need to decide how
 * to appropriately handle these circles based on visibility/size.
 *
 * @param radius The radius of each circle on screen (in density-independent pixels) or `0.0` to draw dots, one pixel each.
 * @param geometry The [MultiGeoPoint] for this multi-marker.
 * @param style A [ShapeStyle] used to create the visual circles/dots.
 * @param sortIndex An index used to order this overlay among others.
 * @param id A unique [String] identifier for this overlay.
 */
class MultiCircleMarker constructor(
        radius: Double,
        geometry: MultiGeoPoint,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-circle-marker")
) : AbstractOverlay<MultiGeoPoint, ShapeStyle>(geometry, style, sortIndex, id) {

    /**
     * Declared before the init block and the radius delegate, because both use it and initializers
     * run in declaration order.
     */
    private val radiusSource = createEventSource<Double>()

    init {
        // Pushes the constructor radius to the source before the radius delegate is created.
        radiusSource.trigger(radius)
    }

    /**
     * The radius of each circle on screen (in density-independent pixels) or `0.0` to draw a dot comprised
     * of a single pixel each
     *
     * @throws IllegalArgumentException if radius is negative on setting
     */
    var radius by event(radiusSource, radius, ::validateRadius)

    /**
     * @see [radius]
     */
    val radiusChanged: EventSource<Double>
        get() = radiusSource

    /**
     * Adds radius changes to the base merge, so listeners on changed see this marker when any
     * circle size changes.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(radiusChanged.map { this })

    /**
     * Construct via an [OverlayOptions].
     */
    constructor(
            radius: Double,
            geometry: MultiGeoPoint,
            options: OverlayOptions<ShapeStyle>
    ) : this(
            radius = radius,
            geometry = geometry,
            style = options.style ?: ShapeStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("multi-circle-marker")
    )

    /**
     * validateRadius is private here and mirrors CircleMarker's rule.
     */
    companion object {
        @Throws(java.lang.IllegalArgumentException::class)
        private fun validateRadius(radius: Double) {
            // Zero draws one-pixel dots and any positive value draws circles. Negative values and
            // NaN are rejected, since NaN >= 0.0 is false.
            require(radius >= 0.0) { "radius, $radius, cannot be negative" }
        }
    }
}
