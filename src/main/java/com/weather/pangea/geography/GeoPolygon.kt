/*
 * Holds a polygon as closed rings, each checked in init to have at least four points; contains
 * rejects points outside the first ring's bounds, accepts points on any ring, then treats an odd
 * summed intersection count as inside.
 */
package com.weather.pangea.geography

data class GeoPolygon(val lines: List<GeoLine>) : Geometry {

    private companion object {
        const val MINIMUM_POINTS = 4
    }

    override val bounds by lazy { lines.first().bounds }

    init {
        require(lines.isNotEmpty()) {
            "GeoPolygon requires at least on GeoLine"
        }
        lines.forEach {
            require(it.points.size >= MINIMUM_POINTS) {
                "GeoPolygon must be made for lines with at least $MINIMUM_POINTS point, $lines"
            }
        }
        lines.forEach {
            require(it.isClosed) {
                "GeoPolygon must be made from closed GeoLines.  $lines"
            }
        }
    }

    override fun contains(geoPoint: GeoPoint): Boolean {
        if (!bounds.contains(geoPoint)) {
            return false
        }
        lines.forEach {
            if (it.contains(geoPoint)) return true
        }
        // Counts are summed over all rings, so 1 from one ring plus 2 from another gives 3, which
        // is odd and so inside.
        val count = lines.sumBy { it.intersectionCount(geoPoint) }
        return count % 2 != 0
    }

    /**
     * Can be used in case where coordinates could be outside the -180 to 180 longitude boundaries.
     */
    fun adjustedForAntimeridian(): GeoPolygon{
        // Drops each ring's closing point before adjusting, then closes the ring again with the
        // first adjusted point.
        val newLines = lines.map{ line ->
            val newPoints = line.points.dropLast(1).adjustForAntimeridian()
            //close lines
            GeoLine(newPoints + newPoints.first())
        }
        return GeoPolygon(newLines)
    }
}
