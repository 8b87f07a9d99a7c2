package com.weather.mapsdk.utils

import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints
import kotlin.math.cos

/** Distances and offsets on the globe, on a sphere of the earth's mean radius. */
object NavUtils {
    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /** The point [northMeters] north and [eastMeters] east of [origin]; negative values go south and west. */
    fun getDistancedGeoPointByMetersOffset(origin: GeoPoint, northMeters: Double, eastMeters: Double): GeoPoint {
        val latitude = origin.latitude + Math.toDegrees(northMeters / EARTH_RADIUS_METERS)
        val longitude = origin.longitude +
            Math.toDegrees(eastMeters / (EARTH_RADIUS_METERS * cos(Math.toRadians(origin.latitude))))
        return GeoPoint(longitude, latitude)
    }

    /** The great-circle distance between two points, in kilometres. */
    fun kilometersBetweenLatLng(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double =
        distanceBetweenPoints(GeoPoint(longitude1, latitude1), GeoPoint(longitude2, latitude2)).kilometers
}
