/*
 * Extends LocalRadar with an opacity, online and offline icon URLs and bitmaps, and an online
 * flag, and prints its settings in toString. getBounds builds a box around coordinate whose
 * half-size in meters comes from the padding, plus radius when asked, taking both as kilometers.
 */
package com.weather.mapsdk.layers

import android.graphics.Bitmap
import com.weather.mapsdk.utils.NavUtils
import com.weather.mapsdk.utils.WLatLngBounds
import com.weather.pangea.geography.GeoPoint

/**
 * POJO representing a Local Smart Radar
 * @param opacity The radar opacity.
 * @param onlineIconUrl: URL where the MapSDK can retrieve the icon when the station is online.
 * @param onlineIcon: The icon in Bitmap format, generally not set.
 * @param isOnline: Whether this SmartRadar is currently online or not
 */
public open class SmartRadar(
    override val layerID: String,
    override val pastProductKey: String,
    override var coordinate: Location = Location(0.0, 0.0),
    override val productSet: String? = null,
    override var radius: Double = 0.0,
    override val sweepTimeSeconds: Long,
    override val sweepArmOpacity: Double,
    var opacity: Double = 1.0,
    var onlineIconUrl: String? = null,
    var offlineIconUrl: String? = null,
    var onlineIcon: Bitmap? = null,
    var offlineIcon: Bitmap? = null,
    var isOnline: Boolean = false
): LocalRadar(layerID, pastProductKey, coordinate, productSet, radius, sweepTimeSeconds, sweepArmOpacity) {

    override fun toString(): String {
        return "SmartRadar: [" +
                "layerID:${this.layerID}, " +
                "pastProductKey:${this.pastProductKey}, " +
                "coordinate:${this.coordinate}, " +
                "productSet:${this.productSet}, " +
                "radius:${this.radius}, " +
                "sweepTimeSeconds:${this.sweepTimeSeconds}, " +
                "sweepArmOpacity:${this.sweepArmOpacity},"+
                "opacity:${this.opacity}," +
                "onlineIconUrl:${this.onlineIconUrl}," +
                "onlineIcon:${this.onlineIcon}," +
                "isOnline:${this.isOnline}" +
                "]"
    }

    /**
     * Builds the box from two points that NavUtils shifts from coordinate, one by +d and the other
     * by -d on both offset arguments, where d is the distance in meters.
     */
    fun getBounds(includeRadarRadius: Boolean, paddingRadiusKm: Double): WLatLngBounds {


        // Kilometers to meters: radius 50 with padding 10 and includeRadarRadius true gives (50 +
        // 10) * 1000 = 60000; with false it gives 10000.
        val distanceInMeters = ((if (includeRadarRadius) radius + paddingRadiusKm else paddingRadiusKm) * 1000)

        // GeoPoint takes longitude first here, so the fields of coordinate are passed in that
        // order.
        return WLatLngBounds.builder()
            .include(
                NavUtils.getDistancedGeoPointByMetersOffset(
                GeoPoint(
                    coordinate.longitude,
                    coordinate.latitude
                ),
                distanceInMeters,
                distanceInMeters
            )
            )
            .include(
                NavUtils.getDistancedGeoPointByMetersOffset(
                    GeoPoint(
                        coordinate.longitude,
                        coordinate.latitude
                    ),
                    distanceInMeters * -1,
                    distanceInMeters * -1
                )
            )
            .build()
    }

}
