package com.torlelor.asset.quantum.core.model.state.content

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Ad state built from a flat input map. Every field is nullable, so keys absent from the map leave
 * the field null.
 */
data class Ad(
    /**
     * Ad ID (string)
     */
    @SerializedName("id")
    var id: String? = null,

    /**
     * Ad number (integer)
     */
    @SerializedName("number")
    var number: Int? = null,

    /**
     * Ad title (string)
     */
    @SerializedName("title")
    var title: String? = null,

    /**
     * Time when the ad started (long)
     */
    @SerializedName("startTimestamp")
    var startTimestamp: Long? = null,

    /**
     * Time when the ad break in which the ad runs started (long)
     */
    @SerializedName("adBreakStartTimestamp")
    var adBreakStartTimestamp: Long? = null,

    /**
     * Position (sec) in the main content where the current ad break started (integer)
     */
    @SerializedName("adBreakStartPositionSec")
    var adBreakStartPositionSec: Int? = null,

    /**
     * Number indicating the index of the ad break in which the current ad runs (integer)
     */
    @SerializedName("adBreakNumber")
    var adBreakNumber: Int? = null,

    /**
     * Commodity code (string)
     */
    @SerializedName("commodityCode")
    var commodityCode: String? = null,

    /**
     * VAST (map of strings)
     */
    @SerializedName("vast")
    var vast: Map<String, String>? = null,
    /**
     * Campaign (string)
     */
    @SerializedName("campaign")
    var campaign: String? = null,

    /**
     * Elapsed milliseconds of the ad break (integer)
     */
    @SerializedName("adBreakElapsedMs")
    var adBreakElapsedMs: Int? = null,

    /**
     * Duration of the ad in seconds (integer)
     */
    @SerializedName("adDurationSec")
    var adDurationSec: Int? = null,

    /**
     * Elapsed milliseconds of the ad (integer)
     */
    @SerializedName("adElapsedMs")
    var adElapsedMs: Int? = null,

    /**
     * Reason why the ad stopped (string)
     */
    @SerializedName("adStoppedReason")
    var adStoppedReason: String? = null,

    /**
     * Device ad ID (string)
     */
    @SerializedName("deviceAdId")
    var deviceAdId: String? = null

) : BaseModel() {

    /**
     * Maps the short input keys, such as adNbr and adDurSec, onto the fields. Casts are exact, so
     * adStartTs holding an Int instead of a Long throws ClassCastException, as does any other
     * wrong type. The adVast cast is unchecked, so wrong entry types fail only when an entry is
     * read.
     */
    constructor(data: Map<String, Any?>) : this(
        id = data["adId"] as String?,
        number = data["adNbr"] as Int?,
        title = data["adTitle"] as String?,
        startTimestamp = data["adStartTs"] as Long?,
        adBreakStartTimestamp = data["adBreakStartTs"] as Long?,
        adBreakStartPositionSec = data["adBreakStartPosSec"] as Int?,
        adBreakNumber = data["adBreakNumber"] as Int?,
        commodityCode = data["adCommodityCode"] as String?,
        vast = data["adVast"] as Map<String, String>?,
        campaign = data["adCampaign"] as String?,
        adBreakElapsedMs = data["adBreakElapsedMs"] as Int?,
        adDurationSec = data["adDurSec"] as Int?,
        adElapsedMs = data["adElapsedMs"] as Int?,
        adStoppedReason = data["adStoppedReason"] as String?,
        deviceAdId = data["adDeviceAdId"] as String?
    )

    companion object {
        // True when any listed key is present, even if its value is null. A map holding only
        // adTitle mapped to null still returns true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return (
                    data.containsKey("adId") ||
                            data.containsKey("adNbr") ||
                            data.containsKey("adTitle") ||
                            data.containsKey("adStartTs") ||
                            data.containsKey("adBreakStartTs") ||
                            data.containsKey("adBreakStartPosSec") ||
                            data.containsKey("adBreakNumber") ||
                            data.containsKey("adCommodityCode") ||
                            data.containsKey("adVast") ||
                            data.containsKey("adCampaign") ||
                            data.containsKey("adBreakElapsedMs") ||
                            data.containsKey("adDurSec") ||
                            data.containsKey("adElapsedMs") ||
                            data.containsKey("adStoppedReason") ||
                            data.containsKey("adDeviceAdId")
                    )
        }
    }
}
