package com.weather.pangea.geography

/**
 * Represents a base set of one or more GeoPoints
 */
data class MultiGeoPoint(val points: List<GeoPoint>) : Geometry {
    init {
        require(points.isNotEmpty()) { "points must contain at least one point" }
    }

    override fun contains(geoPoint: GeoPoint): Boolean = points.any { point ->
        point.contains(geoPoint)
    }

    override val bounds by lazy {
        // Computed once, on first access, from all points.
        geoBoundsFromPoints(points, false)
    }
}
