package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.ShapeStyle

/**
 * A circular point with a fixed screen-size [radius]. The drawing of this overlay will not produce
 * clipped edges at the antimeridian (-180/180). Rather, a rendering engine will need to decide how
 * to appropriately handle this circle-point based on visibility/size.
 *
 * @param radius The radius of this circle on screen (in density-independent pixels) or `0.0` to draw a dot
 * @param geometry The [GeoPoint] for this marker
 * @param style A [ShapeStyle] used to create the visual circle/dot
 * @param sortIndex An index used to order this overlay among others
 * @param id A unique [String] identifier for this overlay
 */
class CircleMarker constructor(
        radius: Double,
        geometry: GeoPoint,
        style: ShapeStyle = ShapeStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("circle-marker")
) : AbstractOverlay<GeoPoint, ShapeStyle>(geometry, style, sortIndex, id) {

    /**
     * Must be declared before the init block and the radius delegate, which both use it in
     * declaration order.
     */
    private val radiusSource = createEventSource<Double>()

    init {
        // Runs after radiusSource exists and before the radius delegate is created. The
        // constructor radius is pushed to the source here, unlike the sources of the base class.
        radiusSource.trigger(radius)
    }

    /**
     * The radius of this circle on screen (in density-independent pixels) or `0.0` to draw a dot comprised
     * of a single pixel
     */
    var radius by event(radiusSource, radius, ::validateRadius)

    /**
     * @see [radius]
     */
    val radiusChanged: EventSource<Double>
        get() = radiusSource

    /**
     * Extends the base merge so that radius changes are also reported as this marker.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(radiusChanged.map { this })

    /**
     * Construct via an [OverlayOptions]
     */
    constructor(
            radius: Double,
            geometry: GeoPoint,
            options: OverlayOptions<ShapeStyle>
    ) : this(
            radius = radius,
            geometry = geometry,
            style = options.style ?: ShapeStyle.DEFAULT,
            sortIndex = options.sortIndex,
            id = options.id ?: nextId("circle-marker")
    )

    override fun toString() = "CircleMarker(radius=$radius), geoPoint=$geometry, id='$id'"

    companion object {
        @Throws(java.lang.IllegalArgumentException::class)
        private fun validateRadius(radius: Double) {
            // 0.0 is allowed and draws a dot. NaN also fails this check, because NaN >= 0.0 is
            // false.
            require(radius >= 0.0) { "radius, $radius, cannot be negative" }
        }
    }
}
