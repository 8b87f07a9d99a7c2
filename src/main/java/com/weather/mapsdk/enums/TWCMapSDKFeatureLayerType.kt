/*
 * Lists the feature layer kinds. Each has a product key, a code and a geo point that starts at (0,
 * 0), and all three are set through the secondary constructor. Enum constants are singletons, so
 * the mutable geoPoint is shared by every user of a constant. Only Lightning overrides
 * setLightningLocation to move its point.
 */
package com.weather.mapsdk.enums

import android.util.Log
import com.weather.mapsdk.TWCMapSDK
import com.weather.pangea.geography.GeoPoint

enum class TWCMapSDKFeatureLayerType() {
    Earthquakes(productKey = "601", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "Earthquakes_Feature"),
    TropicalTracks(productKey = "9066", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "TropicalTracks_Feature"),
    TestTropicalTracks(productKey = "mockactivetropicaltracks", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "TestTropicalTracks_Feature"),
    StormCells(productKey = "790", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "StormCells_Feature"),
    TestStormCells(productKey = "mockstormcells", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "TestStormCells_Feature"),
    Lightning(productKey = "403", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "Lightning_Feature") {
        // Any exception is swallowed. It is logged under the MapSDKv2 tag only when error logging
        // is enabled.
        override fun setLightningLocation(latitude: Double, longitude: Double) {
            try {
                geoPoint = GeoPoint(longitude = longitude, latitude = latitude)
            } catch (e: Exception) {
                val message = e.message.toString()
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) Log.e("MapSDKv2", "${javaClass.simpleName}: $message")
            }
        }
    },
    TemperaturePlots(productKey = "103", geoPoint = GeoPoint(longitude = 0.0, latitude = 0.0), code = "TemperaturePlots_Feature");

    /**
     * These lateinit properties are assigned by the secondary constructor, which every constant
     * uses.
     */
    private lateinit var productKey: String
    /**
     * A public var on a singleton, so anyone who holds the constant sees any change to it.
     */
    lateinit var geoPoint: GeoPoint
    lateinit var code: String

    internal fun productKey(): String = productKey

    /**
     * Delegates to the empty primary constructor, then fills in the lateinit properties.
     */
    constructor(productKey: String, geoPoint: GeoPoint, code: String) : this() {
        this.productKey = productKey
        this.geoPoint = geoPoint
        this.code = code
    }

    /**
     * This is a no-op for every constant except Lightning.
     */
    open fun setLightningLocation(latitude: Double, longitude: Double) {}
}
