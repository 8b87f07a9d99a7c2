/*
 * Holds a marker's identifier together with its latitude and longitude.
 */
package com.weather.mapsdk.models

data class TWCMapSDKMarker(
    val markerId: String,
    val latitude: Double,
    val longitude: Double
)
