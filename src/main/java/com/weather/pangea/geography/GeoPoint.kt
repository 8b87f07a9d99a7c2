package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.convertToDegrees
import com.weather.pangea.core.convertToRadians
import com.weather.pangea.core.wrap
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * An immutable point on the surface of the Earth.
 *
 * @property longitude is in degrees; values outside [-180, 180] are allowed and can be brought back with [normalized].
 * @property latitude is in degrees and must be within [-90, 90].
 */
public data class GeoPoint(val longitude: Double, val latitude: Double) : Geometry {

    /**
     * Latitude must lie in [-90, 90]. Longitude only has to lie within ±Double.MAX_VALUE, so it
     * can run past ±180.
     */
    init {
        require(LATITUDE_RANGE.contains(latitude)) {
            "Invalid latitude, $latitude, value must be within [$MINIMUM_LATITUDE, $MAXIMUM_LATITUDE]"
        }
        require(VALID_LONGITUDE_RANGE.contains(longitude)) {
            "Invalid longitude, $longitude, value must be within " +
                "[${VALID_LONGITUDE_RANGE.start}, ${VALID_LONGITUDE_RANGE.endInclusive}]"
        }
    }

    /**
     * A point has zero-size bounds where west equals east and south equals north.
     */
    override val bounds: GeoBounds = GeoBounds(
        west = longitude,
        south = latitude,
        east = longitude,
        north = latitude
    )

    /**
     * `true` if the points are the same, otherwise `false`.
     */
    override fun contains(geoPoint: GeoPoint): Boolean = this == geoPoint

    /**
     * Normalized [GeoPoint] according to [normalizeLongitude].
     */
    public fun normalized(): GeoPoint =
        if (longitude in LONGITUDE_RANGE) this else copy(longitude = normalizeLongitude(longitude))

    /**
     * Calculates a new [GeoPoint] moved [distance] from the current [GeoPoint] in a given [bearing]
     */
    public fun calculateDestination(bearing: Double, distance: Distance): GeoPoint {
        // Spherical destination formula. All angles are converted to radians.
        val lat1: Double = latitude.convertToRadians()
        val lon1: Double = longitude.convertToRadians()
        // Bearing is measured clockwise from north: 0 is north and 90 is east.
        val theta: Double = bearing.convertToRadians()
        // Angular distance, using the mean radius of the Earth in meters
        val dr: Double = distance.meters / 6_371_009.0

        // dr is the angular distance in radians. For example, 1000 km gives 1,000,000 / 6,371,009
        // ≈ 0.157.
        val lat2: Double = asin((sin(lat1) * cos(dr)) + (cos(lat1) * sin(dr) * cos(theta)))
        // The longitude is not wrapped, so a destination across the antimeridian can come back as,
        // for example, 185 instead of -175.
        val lon2: Double = lon1 + atan2(
            y = sin(theta) * sin(dr) * cos(lat1),
            x = cos(dr) - (sin(lat1) * sin(lat2))
        )

        return GeoPoint(
            longitude = lon2.convertToDegrees(),
            latitude = lat2.convertToDegrees()
        )
    }

    /**
     * Calculates the bearing between the current [GeoPoint] and [other].
     */
    public fun calculateBearing(other: GeoPoint): Double {
        val startLat: Double = latitude.convertToRadians()
        val endLat: Double = other.latitude.convertToRadians()
        val deltaLon: Double = (other.longitude - longitude).convertToRadians()
        val y: Double = sin(deltaLon) * cos(endLat)
        val x: Double = cos(startLat) * sin(endLat) - sin(startLat) * cos(endLat) * cos(deltaLon)

        // atan2 gives -180..180 degrees, and wrapping maps that onto 0..360, so due west comes out
        // as 270 rather than -90.
        return atan2(y, x).convertToDegrees().wrap(0.0, 360.0)
    }

    internal fun normalizeLongitude(): Double =
        normalizeLongitude(longitude)

    /**
     * A companion object for [GeoPoint].
     */
    public companion object {
        /**
         * The minimum possible longitude in degrees.
         */
        public const val MINIMUM_LONGITUDE: Double = -180.0

        /**
         * The maximum possible longitude in degrees.
         */
        public const val MAXIMUM_LONGITUDE: Double = 180.0

        /**
         * The minimum possible latitude in degrees.
         */
        public const val MINIMUM_LATITUDE: Double = -90.0

        /**
         * The maximum possible latitude in degrees.
         */
        public const val MAXIMUM_LATITUDE: Double = 90.0

        internal val LATITUDE_RANGE: DoubleRange = DoubleRange(MINIMUM_LATITUDE, MAXIMUM_LATITUDE)
        internal val LONGITUDE_RANGE: DoubleRange = DoubleRange(MINIMUM_LONGITUDE, MAXIMUM_LONGITUDE)
        // This range only requires longitude to fall within ±Double.MAX_VALUE, so unwrapped
        // longitudes can be stored.
        internal val VALID_LONGITUDE_RANGE: DoubleRange = DoubleRange(-Double.MAX_VALUE, Double.MAX_VALUE)

        internal fun normalizeLongitude(longitudeToNormalize: Double): Double =
            longitudeToNormalize.wrap(MINIMUM_LONGITUDE, MAXIMUM_LONGITUDE)
    }
}
