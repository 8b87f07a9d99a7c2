/*
 * Holds one stream entry read from JSON by Gson, with each property bound to its JSON key through
 * its SerializedName annotation; the String? properties accept a missing or null value.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their JSON keys: longChannelName fills longDisplayName and
 * androidVideoCodec fills videoCodec, so code must use the Kotlin names while the JSON keeps the
 * original keys.
 */
data class Stream(
    @SerializedName("brandAltText") val brandAltText: String,
    @SerializedName("brandUrlDark") val brandUrlDark: String?,
    @SerializedName("brandUrlLight") val brandUrlLight: String,
    @SerializedName("brandUrlWeb") val brandUrlWeb: String?,
    @SerializedName("channelName") val channelName: String,
    @SerializedName("daiEnabled") val daiEnabled: Boolean,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("geoFenceZip") val geoFenceZip: String?,
    @SerializedName("longChannelName") val longDisplayName: String?,
    @SerializedName("ncsId") val ncsId: String,
    @SerializedName("path") val path: String,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("resourceId") val resourceId: String,
    @SerializedName("slateUrl") val slateUrl: String,
    @SerializedName("streamId") val streamId: String,
    @SerializedName("tempPass") val tempPass: String?,
    @SerializedName("tmsId") val tmsId: String,
    @SerializedName("androidVideoCodec") val videoCodec: String?
)
