package com.weather.pangea.geography

/**
 * Represents a base set of one or more GeoCircles
 */
data class MultiGeoCircle(val circles: List<GeoCircle>) : Geometry {
    init {
        // An empty list fails construction with IllegalArgumentException.
        require(circles.isNotEmpty()) { "circles must contain at least one circle" }
    }

    override fun contains(geoPoint: GeoPoint): Boolean = circles.any { circle ->
        circle.contains(geoPoint)
    }

    override val bounds by lazy {
        // Only each circle's north-east and south-west corners are gathered, two points per
        // circle.
        geoBoundsFromPoints(circles.fold(mutableListOf<GeoPoint>()) { points, circle ->
            points.addAll(listOf(circle.bounds.northEast, circle.bounds.southWest))
            points
        }, false)
    }

    /**
     * Converts a MultiGeoCircle to a MultiGeoPolygon
     * @param steps defines the number points to approximate the curve between 0 and 360 degrees
     * @return a MultiGeoPolygon with shapes that approximate all the circles
     */
    @JvmOverloads
    fun toMultiGeoPolygon(steps: Int = 90): MultiGeoPolygon {
        // Checked once here, before any circle is converted.
        require(steps >= 4) { "steps, $steps, must be at least 4" }
        return MultiGeoPolygon(circles.map { it.toGeoPolygon(steps) })
    }
}
