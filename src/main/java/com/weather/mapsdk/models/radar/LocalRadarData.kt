package com.weather.mapsdk.models.radar

import com.weather.mapsdk.utils.NavUtils
import com.weather.mapsdk.utils.WLatLngBounds
import com.weather.pangea.geography.GeoPoint

/**
 * Missing ids become empty strings and missing coordinates or range become NaN, so callers must
 * check for NaN. isOnline is true only for status "ONLINE" in any case, and false when status is
 * null.
 */
fun LocalRadar.toLocalRadarData(): LocalRadarData {
    return LocalRadarData(
        siteId = this.siteId ?: "",
        layerId = this.layerId ?: "",
        validTime = this.validTime,
        status = this.status,
        latitude = this.latitude ?: Double.NaN,
        longitude = this.longitude ?: Double.NaN,
        rangeOverGround = this.rangeOverGround ?: Double.NaN,
        market = this.market,
        mapIconOnline = this.market?.mapIconOnline,
        mapIconOffline = this.market?.mapIconOffline,
        isOnline = this.status?.equals("ONLINE", ignoreCase = true) == true
    )
}


/**
 * Extension function to calculate approximate bounds for a LocalRadarData object
 * @param includeRadarRadius If true, includes the radar's range in the bounds
 * @param paddingRadiusKm Additional padding in kilometers
 * @return WLatLngBounds object representing the approximate bounds
 */
fun LocalRadarData.getBounds(includeRadarRadius: Boolean, paddingRadiusKm: Double): WLatLngBounds {
    // Create center point
    val center = GeoPoint(this.longitude, this.latitude)

    // Calculate radius including radar range if requested
    val totalRadiusKm = if (includeRadarRadius) {
        // A missing range (NaN) makes the total radius NaN, and the bounds built from it too.
        this.rangeOverGround + paddingRadiusKm
    } else {
        paddingRadiusKm
    }

    // Example: 230 km range plus 20 km padding gives a 250000 m offset north-east and again
    // south-west of the centre.
    val radiusInMeters = totalRadiusKm * 1000.0 // Convert km to meters

    // Calculate northeast and southwest points using the radius
    val ne = NavUtils.getDistancedGeoPointByMetersOffset(center, radiusInMeters, radiusInMeters)

    // Create bounds object
    return WLatLngBounds.builder()
        .include(ne)
        .include(
            NavUtils.getDistancedGeoPointByMetersOffset(
                center, -radiusInMeters, -radiusInMeters
            )
        )
        .build()
}
