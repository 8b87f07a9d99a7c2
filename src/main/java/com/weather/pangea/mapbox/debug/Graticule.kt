package com.weather.pangea.mapbox.debug

import com.weather.pangea.geography.GeoBounds

/**
 * The grid lines over [bounds]: a parallel every [parallels] degrees of latitude and a meridian
 * every [meridians] degrees of longitude, each at the key points [calculateKeyPoints] gives. A
 * null spacing draws no lines of that kind.
 */
internal class Graticule(bounds: GeoBounds, parallels: Double?, meridians: Double?) {
    private val west = bounds.west
    private val east = bounds.east
    private val south = bounds.south.coerceAtLeast(-90.0)
    private val north = bounds.north.coerceAtMost(90.0)
    private val latitudes = parallels?.let { calculateKeyPoints(south, north, it) } ?: DoubleArray(0)
    private val longitudes = meridians?.let { calculateKeyPoints(west, east, it) } ?: DoubleArray(0)

    /** True when [other] draws the same lines over the same span. */
    fun isSame(other: Graticule): Boolean =
        west == other.west && east == other.east && south == other.south && north == other.north &&
            latitudes.contentEquals(other.latitudes) && longitudes.contentEquals(other.longitudes)

    /** The lines as a GeoJSON FeatureCollection of LineStrings. */
    fun generateGeoJson(): String {
        val lines = latitudes.map { "[[$west,$it],[$east,$it]]" } +
            longitudes.map { "[[$it,$south],[$it,$north]]" }
        return lines.joinToString(",", """{"type":"FeatureCollection","features":[""", "]}") {
            """{"type":"Feature","properties":{},"geometry":{"type":"LineString","coordinates":$it}}"""
        }
    }
}
