package com.weather.mapsdk.utils

/**
 * Checks on coordinates that callers hand to the map.
 */
object LocationHelper {
    /**
     * Whether [latitude] lies in -90..90 and [longitude] in -180..180, both numbers.
     */
    fun isValidLatLong(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0
}
