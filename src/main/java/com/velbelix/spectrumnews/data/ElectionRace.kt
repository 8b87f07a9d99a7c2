/*
 * Gson fills this record with one race: office and seat labels, race-wide precinct counts, its
 * candidates as items, and a publication date.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id is non-nullable; datePublished is parsed using Gson's date format, and eevp stays a
 * string.
 */
data class ElectionRace(
    @SerializedName("_id") val id: String,
    val raceURL: String?,
    val raceOffice: String?,
    val officeID: String?,
    val raceSeat: String?,
    val raceType: String?,
    val raceReportingName: String?,
    val racePrecinctsReporting: Int?,
    val racePrecinctsTotal: Int?,
    val racePrecinctsPercent: Float?,
    @SerializedName("eevp") val estimatedExpectedVotePercentage: String?,
    val level: String?,
    @SerializedName("candidates") val items: List<ElectionItem>?,
    val party: String?,
    val partyName: String?,
    val referendum: String?,
    val datePublished: Date?,
    val raceName: String?
)
