package com.weather.pangea.geography

/**
 * A [Geometry] that models a circle on the surface of the Earth.
 *
 * @constructor Create a [GeoCircle] representing a circle centered at [origin] with the given [radius].
 */
public data class GeoCircle(public val origin: GeoPoint, public val radius: Distance) : Geometry {

    /**
     * Computed on first use and then kept, because it costs four destination calculations.
     */
    override val bounds: GeoBounds by lazy {
        calculateCircleBounds()
    }

    /**
     * The edge is inclusive: a point exactly [radius] away counts as inside.
     */
    override fun contains(geoPoint: GeoPoint): Boolean = distanceBetweenPoints(origin, geoPoint).meters <= radius.meters

    /**
     * Converts the [GeoCircle] into a [GeoPolygon] approximation using 90 [steps].
     */
    public fun toGeoPolygon(): GeoPolygon = toGeoPolygon(steps = 90)

    /**
     * Converts the [GeoCircle] into a [GeoPolygon] approximation using 4 or more number of [steps].
     * A larger number of [steps] will produce a higher quality circle approximation but dealing with more vertices of a [GeoPolygon].
     */
    public fun toGeoPolygon(steps: Int): GeoPolygon {
        require(steps >= 4) { "steps, $steps, must be at least 4" }

        // The negative step walks the bearings counterclockwise. With 4 steps the bearings are 0,
        // -90, -180 and -270.
        val stepSize: Double = -360.0 / steps
        val geoPoints: List<GeoPoint> = generateSequence(0) { it + 1 }
            .take(steps)
            .map { step -> origin.calculateDestination(bearing = stepSize * step, distance = radius) }
            .toList()

        // Repeating the first vertex at the end closes the ring. 4 steps therefore give a line of
        // 5 points.
        return geoPolygonOf(GeoLine(geoPoints + geoPoints[0]))
    }

    /**
     * The extent is taken from the four points at the cardinal bearings. calculateDestination does
     * not wrap its longitude, so west or east can run past ±180.
     */
    private fun calculateCircleBounds(): GeoBounds {
        val northPoint: GeoPoint = origin.calculateDestination(bearing = 0.0, distance = radius)
        val eastPoint: GeoPoint = origin.calculateDestination(bearing = 90.0, distance = radius)
        val southPoint: GeoPoint = origin.calculateDestination(bearing = 180.0, distance = radius)
        val westPoint: GeoPoint = origin.calculateDestination(bearing = 270.0, distance = radius)

        return GeoBounds(
            west = westPoint.longitude,
            south = southPoint.latitude,
            east = eastPoint.longitude,
            north = northPoint.latitude
        )
    }
}
