/*
 * Turns a decoded position into either a ViewOptions or a CameraOptions. Each of the nine fields
 * is wrapped in NullForUndefined and defaults to a wrapper holding null. toOptions reads each
 * wrapper's value and sorts the non-null ones into a view group and a camera group. It rejects
 * input that fills both groups and falls back to a default ViewOptions when neither group has a
 * value.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.CameraOptions
import com.weather.pangea.map.PositionOptions
import com.weather.pangea.map.ViewOptions

import kotlinx.serialization.Serializable

/**
 * A field missing from the input keeps its default wrapper, so its value is null and toOptions
 * treats it as unset.
 */
@Serializable
@Suppress("LongParameterList")
internal class PositionDto(
    private val bearing: NullForUndefined<Double> = NullForUndefined(null),
    private val geoCenter: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null),
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
    private val origin: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
    private val pitch: NullForUndefined<Double> = NullForUndefined(null),
    private val zoomLevel: NullForUndefined<Double> = NullForUndefined(null),
    private val altitude: NullForUndefined<@Serializable(with = DistanceSerializer::class) Distance> = NullForUndefined(null),
    private val position: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null),
    private val target: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null),
) {

    /**
     * Chooses the result type only by which fields have non-null values. No value is checked or
     * changed here.
     */
    internal fun toOptions(): PositionOptions {

        // Any one of these six view fields is enough to pick ViewOptions.
        val isViewOptions = bearing.value != null || geoCenter.value != null
                || offset.value != null || origin.value != null
                || pitch.value != null || zoomLevel.value != null
        // Any one of these three camera fields is enough to pick CameraOptions.
        val isCameraOptions = altitude.value != null || position.value != null
                || target.value != null

        // For example, bearing 90.0 together with a non-null altitude makes both flags true, which
        // throws IllegalArgumentException with this message.
        require(!(isViewOptions && isCameraOptions)) { "Position cannot be both a CameraOptions and a ViewOptions" }

        return if (isViewOptions) {
            // Arguments: center, zoom level, bearing, pitch, origin, offset
            ViewOptions(
                geoCenter.value,
                zoomLevel.value,
                bearing.value,
                pitch.value,
                origin.value,
                offset.value,
            )
        } else if (isCameraOptions) {
            // Named arguments pass on only the three camera values.
            CameraOptions(
                altitude = altitude.value,
                position = position.value,
                target = target.value,
            )
        } else {
            // Neither flag is set, as with an empty object, so the default ViewOptions is
            // returned.
            ViewOptions()
        }
    }
}
