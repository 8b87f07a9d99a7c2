/*
 * Lets FreeCameraOptions be read and written with GeoPoint values instead of Mapbox points,
 * converting through toGeoPoint and toPoint; loc is null whenever the options carry no location.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.FreeCameraOptions
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.toGeoPoint
import com.weather.pangea.mapbox.toPoint

internal val FreeCameraOptions.loc: GeoPoint? get() = location?.toGeoPoint()
internal val FreeCameraOptions.alt: Double? get() = altitude

internal fun FreeCameraOptions.lookAt(target: GeoPoint) {
    lookAtPoint(target.toPoint())
}

internal fun FreeCameraOptions.setLocation(location: GeoPoint, altitudeMeters: Double) {
    setLocation(location.toPoint(), altitudeMeters)
}
