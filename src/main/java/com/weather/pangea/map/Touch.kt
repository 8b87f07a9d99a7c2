package com.weather.pangea.map

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint

/**
 * One finger on the map: the pointer's id, where it is on the globe and where on the screen.
 */
public data class Touch(
    val touchId: Int,
    val geoPoint: GeoPoint,
    val screenPoint: Point
)
