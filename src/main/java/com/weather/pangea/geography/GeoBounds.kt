package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.GeoPoint.Companion.MAXIMUM_LATITUDE
import com.weather.pangea.geography.GeoPoint.Companion.MAXIMUM_LONGITUDE
import com.weather.pangea.geography.GeoPoint.Companion.MINIMUM_LATITUDE
import com.weather.pangea.geography.GeoPoint.Companion.MINIMUM_LONGITUDE

/**
 * A longitude/latitude rectangle. A [west] greater than [east] crosses the antimeridian.
 */
data class GeoBounds(val west: Double, val south: Double, val east: Double, val north: Double) {

    val isCrossingAntimeridian: Boolean get() = west > east

    val northEast: GeoPoint get() = GeoPoint(east, north)
    val northWest: GeoPoint get() = GeoPoint(west, north)
    val southEast: GeoPoint get() = GeoPoint(east, south)
    val southWest: GeoPoint get() = GeoPoint(west, south)

    val center: GeoPoint
        get() = GeoPoint(
            (west + if (isCrossingAntimeridian) east + 360.0 else east) / 2.0,
            (south + north) / 2.0
        ).normalized()

    /**
     * These bounds with both longitudes in [-180, 180]; bounds 360 degrees wide or more become the
     * whole world.
     */
    fun normalized(): GeoBounds =
        if (east - west >= 360.0) copy(west = MINIMUM_LONGITUDE, east = MAXIMUM_LONGITUDE)
        else copy(west = normalize(west), east = normalize(east))

    /**
     * With [normalize], longitudes are compared after normalizing, and bounds crossing the
     * antimeridian count as their two parts on either side of it.
     */
    fun contains(geoPoint: GeoPoint, normalize: Boolean = false): Boolean {
        val longitude = if (normalize) normalize(geoPoint.longitude) else geoPoint.longitude
        return geoPoint.latitude in south..north && spans(normalize).any { longitude in it }
    }

    fun contains(other: GeoBounds, normalize: Boolean = false): Boolean =
        other.south >= south && other.north <= north &&
            other.spans(normalize).all { span ->
                spans(normalize).any { span.start >= it.start && span.endInclusive <= it.endInclusive }
            }

    fun intersects(other: GeoBounds, normalize: Boolean = false): Boolean =
        other.south <= north && south <= other.north &&
            spans(normalize).any { span ->
                other.spans(normalize).any { span.start <= it.endInclusive && it.start <= span.endInclusive }
            }

    private fun spans(normalize: Boolean): List<DoubleRange> {
        if (!normalize) return listOf(DoubleRange(west, east))
        val normalized = normalized()
        return if (normalized.isCrossingAntimeridian) {
            listOf(DoubleRange(normalized.west, MAXIMUM_LONGITUDE), DoubleRange(MINIMUM_LONGITUDE, normalized.east))
        } else {
            listOf(DoubleRange(normalized.west, normalized.east))
        }
    }

    companion object {
        val WORLD = GeoBounds(MINIMUM_LONGITUDE, MINIMUM_LATITUDE, MAXIMUM_LONGITUDE, MAXIMUM_LATITUDE)

        private fun normalize(longitude: Double): Double =
            if (longitude in MINIMUM_LONGITUDE..MAXIMUM_LONGITUDE) longitude else GeoPoint.normalizeLongitude(longitude)
    }
}

/**
 * The bounds of [points]. The points of an enclosed shape are first made continuous across the
 * antimeridian, so a shape spanning it gets bounds crossing it rather than bounds around the world.
 */
fun geoBoundsFromPoints(points: List<GeoPoint>, fromEnclosedShape: Boolean): GeoBounds {
    val adjusted = if (fromEnclosedShape) points.adjustForAntimeridian() else points
    return GeoBounds(
        west = adjusted.minOf { it.longitude },
        south = adjusted.minOf { it.latitude },
        east = adjusted.maxOf { it.longitude },
        north = adjusted.maxOf { it.latitude },
    ).let { if (fromEnclosedShape) it.normalized() else it }
}

fun normalizedGeoBoundsFrom(west: Double, south: Double, east: Double, north: Double): GeoBounds =
    GeoBounds(west, south, east, north).normalized()

fun geoPolygonOf(vararg lines: GeoLine): GeoPolygon = GeoPolygon(lines.toList())

/**
 * Shifts longitudes by whole turns so that no step between neighbouring points is longer than 180
 * degrees: 170 then -170 becomes 170 then 190.
 */
fun List<GeoPoint>.adjustForAntimeridian(): List<GeoPoint> {
    if (isEmpty()) return this
    val result = ArrayList<GeoPoint>(size)
    result.add(first())
    for (point in drop(1)) {
        val previous = result.last().longitude
        var longitude = point.longitude
        while (longitude - previous > 180.0) longitude -= 360.0
        while (previous - longitude > 180.0) longitude += 360.0
        result.add(point.copy(longitude = longitude))
    }
    return result
}
