package com.weather.mapsdk.models.radar

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * A local radar site of the radar status reply.
 */
data class LocalRadar(
    @SerializedName("siteId")
    var siteId: String? = null,

    @SerializedName("layerId")
    var layerId: String? = null,

    @SerializedName("validTime")
    var validTime: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("latitude")
    var latitude: Double? = null,

    @SerializedName("longitude")
    var longitude: Double? = null,

    @SerializedName("rangeOverGround")
    var rangeOverGround: Double? = null,

    @SerializedName("market")
    var market: Market? = null
)

/**
 * The market a local radar serves, with its name and icons.
 */
data class Market(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("menuIcon")
    var menuIcon: String? = null,

    @SerializedName("mapIconOnline")
    var mapIconOnline: String? = null,

    @SerializedName("mapIconOffline")
    var mapIconOffline: String? = null
)

/**
 * The radar status reply: the local radar sites.
 */
data class RadarStatusResponse(
    @SerializedName("localRadars")
    var localRadars: ArrayList<LocalRadar> = arrayListOf()
)

/**
 * What the app is told of a local radar site.
 */
data class LocalRadarSiteInfo(
    val siteId: String?,
    val status: String?,
    val name: String?,
    val menuIcon: String?,
    val mapIconOnline: String?,
    val mapIconOffline: String?,
    val latitude: Double?,
    val longitude: Double?
)

/**
 * A local radar site as the map shows it: missing ids are empty and missing coordinates NaN.
 */
data class LocalRadarData(
    val siteId: String,
    val layerId: String,
    val validTime: String?,
    val status: String?,
    val latitude: Double,
    val longitude: Double,
    val rangeOverGround: Double,
    val market: Market?,
    val mapIconOnline: String?,
    val mapIconOffline: String?,
    val isOnline: Boolean
) {
    /** The site's icon for when it is online, once fetched. */
    var onlineIcon: Bitmap? = null

    /** The site's icon for when it is offline, once fetched. */
    var offlineIcon: Bitmap? = null
}
