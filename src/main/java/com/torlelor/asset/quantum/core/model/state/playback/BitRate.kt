/*
 * Tracks playback bit rates: current and previous video rates, content elapsed time at each, audio
 * rates, estimates and the maximum. It is filled from a flat event map once shouldPopulate finds
 * one of its keys.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Bit rates of the playback, in bits per second.
 */
data class BitRate(
    @SerializedName("currentBitRateBps")
    var currentBitRateBps: Int? = null,
    @SerializedName("previousBitRateBps")
    var previousBitRateBps: Int? = null,
    @SerializedName("contentElapsedAtCurrentBitRateMs")
    var contentElapsedAtCurrentBitRateMs: Long? = null,
    @SerializedName("contentElapsedAtPreviousBitRateMs")
    var contentElapsedAtPreviousBitRateMs: Long? = null,
    @SerializedName("currentAudioBitRateBps")
    var currentAudioBitRateBps: Int? = null,
    @SerializedName("previousAudioBitRateBps")
    var previousAudioBitRateBps: Int? = null,
    @SerializedName("bitRateEstimateBps")
    var bitRateEstimateBps: Int? = null,
    @SerializedName("audioBitRateEstimateBps")
    var audioBitRateEstimateBps: Int? = null,
    @SerializedName("maxBitRateBps")
    var maxBitRateBps: Int? = null
) : BaseModel() {
    /**
     * Bit rates are narrowed with toInt and elapsed times widened with toLong, so an elapsed 5.0e9
     * ms keeps its value. bitRateEstimateBps is read from the key bitRateEstimate, without the Bps
     * suffix. Fields this constructor does not assign keep their null default.
     */
    constructor(data: Map<String, Any?>) : this(
        currentBitRateBps = (data["plbkBtRtCurrBtRtBps"] as Number?)?.toInt(),
        previousBitRateBps = (data["plbkBtRtPrevBtRtBps"] as Number?)?.toInt(),
        contentElapsedAtCurrentBitRateMs = (data["plbkBtRtCtntElapsedAtCurrBtRtMs"] as Number?)?.toLong(),
        contentElapsedAtPreviousBitRateMs = (data["plbkBtRtCtntElapsedAtPrevBtRtMs"] as Number?)?.toLong(),
        currentAudioBitRateBps = (data["currentAudioBitRateBps"] as Number?)?.toInt(),
        bitRateEstimateBps = (data["bitRateEstimate"] as Number?)?.toInt(),
        audioBitRateEstimateBps = (data["audioBitRateEstimateBps"] as Number?)?.toInt(),
        maxBitRateBps = (data["maxBitRateBps"] as Number?)?.toInt()
    )

    companion object {
        // Uses the same eight keys as the constructor, so any field the constructor can fill makes
        // this true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkBtRtCurrBtRtBps", "plbkBtRtPrevBtRtBps", "plbkBtRtCtntElapsedAtCurrBtRtMs", "plbkBtRtCtntElapsedAtPrevBtRtMs", "currentAudioBitRateBps", "bitRateEstimate", "audioBitRateEstimateBps", "maxBitRateBps").any { data.containsKey(it) }
    }
}
