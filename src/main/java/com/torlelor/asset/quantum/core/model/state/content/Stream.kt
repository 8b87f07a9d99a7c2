/*
 * Describes the stream being played: uri, playback ids and type, DRM, format, call sign,
 * entitlement, bookmark, start time, market, codecs and HDR flag. It is built from a flat event
 * map whose keys mostly carry the ctntStrm prefix, once shouldPopulate sees one of them.
 */
package com.torlelor.asset.quantum.core.model.state.content

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The stream played.
 */
data class Stream(
    @SerializedName("contentUri")
    var contentUri: String? = null,
    @SerializedName("playbackId")
    var playbackId: String? = null,
    @SerializedName("playbackType")
    var playbackType: String? = null,
    @SerializedName("secondaryPlaybackId")
    var secondaryPlaybackId: String? = null,
    @SerializedName("drmType")
    var drmType: String? = null,
    @SerializedName("streamingFormat")
    var streamingFormat: String? = null,
    @SerializedName("programmerCallSign")
    var programmerCallSign: String? = null,
    @SerializedName("entitled")
    var entitled: Boolean? = null,
    @SerializedName("bookmarkPositionSec")
    var bookmarkPositionSec: Int? = null,
    @SerializedName("startTimestamp")
    var startTimestamp: Long? = null,
    @SerializedName("sourceMarket")
    var sourceMarket: String? = null,
    @SerializedName("videoCodec")
    var videoCodec: String? = null,
    @SerializedName("audioCodec")
    var audioCodec: String? = null,
    @SerializedName("isHDR")
    var isHDR: Boolean? = null,
    @SerializedName("id3Tags")
    var id3Tags: Boolean? = null
) : BaseModel() {
    /**
     * Keys are not uniform. secondaryPlaybackId, sourceMarket, videoCodec and audioCodec are read
     * unprefixed, and isHDR comes from streamIsHDR. bookmarkPositionSec narrows any Number with
     * toInt, while startTimestamp widens it with toLong, so 1.7e12 keeps its value. Fields this
     * constructor does not assign keep their null default.
     */
    constructor(data: Map<String, Any?>) : this(
        contentUri = data["ctntStrmCtntUri"] as String?,
        playbackId = data["ctntStrmPlbkId"] as String?,
        playbackType = data["ctntStrmPlbkType"] as String?,
        secondaryPlaybackId = data["secondaryPlaybackId"] as String?,
        drmType = data["ctntStrmDrmType"] as String?,
        streamingFormat = data["ctntStrmingFormat"] as String?,
        programmerCallSign = data["ctntStrmPgmrCallSign"] as String?,
        entitled = data["ctntStrmEntitled"] as Boolean?,
        bookmarkPositionSec = (data["ctntStrmBkmrkPosSec"] as Number?)?.toInt(),
        startTimestamp = (data["ctntStrmStartTs"] as Number?)?.toLong(),
        sourceMarket = data["sourceMarket"] as String?,
        videoCodec = data["videoCodec"] as String?,
        audioCodec = data["audioCodec"] as String?,
        isHDR = data["streamIsHDR"] as Boolean?
    )

    companion object {
        // Checks the same fourteen keys the constructor reads, including the unprefixed ones. One
        // present key is enough to return true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("ctntStrmCtntUri", "ctntStrmPlbkId", "ctntStrmPlbkType", "secondaryPlaybackId", "ctntStrmDrmType", "ctntStrmingFormat", "ctntStrmPgmrCallSign", "ctntStrmEntitled", "ctntStrmBkmrkPosSec", "ctntStrmStartTs", "sourceMarket", "videoCodec", "audioCodec", "streamIsHDR").any { data.containsKey(it) }
    }
}
