/*
 * Holds how one alert type is drawn and which features it matches. The XML parser fills the
 * matching fields, the names and the colour from each Style element, and takes every other field
 * from the default below.
 */
package com.weather.mapsdk.utils.xml

import com.weather.mapsdk.enums.TWCMapSDKAlertLayerType

data class AlertStyle(
    val fillEnabled: Boolean,
    val fillColor: String,
    val fillOpacity: Double,
    val strokeEnabled: Boolean,
    val strokeColor: String,
    val strokeOpacity: Double,
    val strokeThickness: Double,
    val priority: Double,
    val category: TWCMapSDKAlertLayerType,
    val significance: String,
    val countryCode: String,
    val phenomena: String,
    val sortKey: Double,
    val nameEn: String,
    val nameEs: String
) {
    companion object {
        /**
         * Fallback values: a half-opaque "#FF00FF" fill, a grey opaque stroke and 0.0 for both
         * priority and sort key.
         */
        val default = AlertStyle(
            true,
            "#FF00FF",
            0.5,
            true,
            "#808080",
            1.0,
            .8,
            0.0,
            TWCMapSDKAlertLayerType.Tropical,
            "W",
            "US",
            "",
            0.0,
            "",
            ""
        )
    }
}
