package com.weather.pangea.map

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint

/**
 * The part of the world a map shows.
 */
public data class MapRegion(
    val bounds: GeoBounds,
    val zoomLevel: Double,
    val geoCenter: GeoPoint,
    val bearing: Double,
    val pitch: Double
)
