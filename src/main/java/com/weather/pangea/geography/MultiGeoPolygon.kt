package com.weather.pangea.geography

/**
 * Represents a base set of one or more GeoPolygons.
 */
data class MultiGeoPolygon(val polygons: List<GeoPolygon>) : Geometry {
    init {
        // An empty list fails construction with IllegalArgumentException.
        require(polygons.isNotEmpty()) { "Polygons must contain at least one polygon" }
    }

    override val bounds by lazy {
        // Only the first line of each polygon is used, so later lines of a polygon never widen the
        // bounds.
        val polygonLines = polygons.map { it.lines.first() }
        val points = polygonLines.flatMap { it.points }

        geoBoundsFromPoints(points, false)
    }

    override fun contains(geoPoint: GeoPoint): Boolean = polygons.any { it.contains(geoPoint) }

    /**
     * Adjusts all the points in a MultiGeoPolygon so any groups of points that cross the date line
     * are converted to continuous values that are represent positions on the logical coordinate
     * system, before normalizing longitude back onto the minus 180 to plus 180 range.
     *
     * @return the adjusted MultiGeoPolygon
     */
    fun adjustedForAntimeridian() = this.copy(polygons = polygons.map { it.adjustedForAntimeridian() })
}
