package com.weather.mapsdk.utils

/**
 * A point on the map by [latitude] and [longitude], in degrees.
 */
data class WLatLng(val latitude: Double, val longitude: Double)
