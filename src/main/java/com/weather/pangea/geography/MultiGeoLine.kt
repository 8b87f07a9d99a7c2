package com.weather.pangea.geography

/**
 * Represents a base set of one or more GeoLines
 */
data class MultiGeoLine(val lines: List<GeoLine>) : Geometry {
    init {
        // An empty list fails construction with IllegalArgumentException.
        require(lines.isNotEmpty()) { "lines must contain at least one line" }
    }

    override val bounds by lazy {
        // Bounds cover every point of every line and are computed once, on first access.
        geoBoundsFromPoints(lines.flatMap { it.points }, false)
    }

    override fun contains(geoPoint: GeoPoint): Boolean = lines.any {
        it.contains(geoPoint)
    }

    /**
     * Adjusts all the points in a MultiGeoLine so any groups of points that cross the date line
     * are converted to continuous values that are represent positions on the logical coordinate
     * system, before normalizing longitude back onto the minus 180 to plus 180 range.
     *
     * @return the adjusted MultiGeoLine
     */
    fun adjustedForAntimeridian() = this.copy(lines = lines.map { it.adjustedForAntimeridian() })
}
