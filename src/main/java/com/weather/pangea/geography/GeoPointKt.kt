@file:JvmName("GeoPointKt")

package com.weather.pangea.geography

import com.weather.pangea.core.convertToRadians
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * This is the same mean Earth radius that calculateDestination uses, so distances and destinations
 * agree.
 */
private const val EARTH_RADIUS_METERS: Int = 6371009

/**
 * Calculates the [Distance] between [point1] and [point2] using HAVERSINE to calculate arc length.
 */
public fun distanceBetweenPoints(point1: GeoPoint, point2: GeoPoint): Distance {
    val lat1: Double = point1.latitude.convertToRadians()
    val lat2: Double = point2.latitude.convertToRadians()

    // The longitudes need not be normalized. sin² of half of dLon repeats every 360 degrees, so
    // 350 and -10 give the same result.
    val dLat: Double = (point2.latitude - point1.latitude).convertToRadians()
    val dLon: Double = (point2.longitude - point1.longitude).convertToRadians()

    // a is the haversine of the central angle. It stays within [0, 1] apart from rounding.
    val a: Double = sin(dLat / 2.0) * sin(dLat / 2.0) +
        cos(lat1) * cos(lat2) * sin(dLon / 2.0) * sin(dLon / 2.0)
    // The atan2 form stays accurate for very short distances, and c is the central angle in
    // radians.
    val c: Double = 2.0 * atan2(sqrt(a), sqrt(1 - a))

    return (EARTH_RADIUS_METERS * c).toMeters()
}

/**
 * Shifts all the [GeoPoint]s in an [Iterable] by a given [offsetLatitude] and [offsetLongitude] and use those new
 * coordinates to create a new list of [GeoPoint]s.
 *
 * Shifting by a positive [offsetLatitude] or [offsetLongitude] will shift the [GeoPoint]s north-east. And negative
 * offsets will shift [GeoPoint]s to the south-west.
 *
 * Because [GeoPoint]s represent coordinates they can overlap, and the [GeoPoint]s in the returned [List] may not
 * represent the shapes they are a part of.
 */
public fun Iterable<GeoPoint>.shift(offsetLatitude: Double, offsetLongitude: Double): List<GeoPoint> =
    map { point ->
        GeoPoint(longitude = point.longitude + offsetLongitude, latitude = point.latitude + offsetLatitude)
    }
