package com.weather.mapsdk.models.auth

import com.google.gson.annotations.SerializedName

/**
 * The settings of the map SDK's second generation within a provisioned feature.
 */
data class Gen2Settings(
    @SerializedName("ampKey")
    var ampKey: String? = null,

    @SerializedName("weatherData")
    var weatherData: String? = null,

    @SerializedName("cacheAgeHours")
    var cacheAgeHours: String? = null,

    @SerializedName("mapboxKey")
    var mapboxKey: String? = null,

    @SerializedName("sunAPIKey")
    var sunAPIKey: String? = null,

    @SerializedName("productSet")
    var productSet: String? = null
)
