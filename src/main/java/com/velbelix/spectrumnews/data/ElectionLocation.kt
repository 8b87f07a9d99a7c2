/*
 * Gson fills this record with one location's race results; JSON keys "_id" and "eevp" map to
 * renamed fields, and candidates is declared non-null.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class ElectionLocation(
    @SerializedName("_id") val id: String,
    val raceID: String?,
    val level: String?,
    val candidates: List<ElectionItem>,
    val precinctsReporting: Int?,
    val precinctsTotal: Int?,
    val precinctsPercent: Float?,
    @SerializedName("eevp") val estimatedExpectedVotePercentage: String?
)
