package com.weather.pangea.map

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint

/**
 * A free camera: where it stands, how high, and the point it looks at.
 */
public data class CameraOptions(
    val altitude: Distance?,
    val position: GeoPoint?,
    val target: GeoPoint?
) : PositionOptions
