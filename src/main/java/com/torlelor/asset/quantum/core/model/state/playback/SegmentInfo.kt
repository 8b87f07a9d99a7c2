package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * One downloaded media segment, reported with playback failures.
 */
data class SegmentInfo(
    @SerializedName("ipAddress")
    var ipAddress: String? = null,
    @SerializedName("downloadDurationMs")
    var downloadDurationMs: Long? = null,
    @SerializedName("queryParameters")
    var queryParameters: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("sizeBytes")
    var sizeBytes: Long? = null,
    @SerializedName("sequenceNumber")
    var sequenceNumber: Int? = null,
    @SerializedName("isAd")
    var isAd: Boolean? = null
) : BaseModel() {
}
