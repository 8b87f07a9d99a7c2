/*
 * Holds one election race as parsed by Gson; only the id, read from the JSON key _id, is required,
 * and every other field, including its locations, may be null.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class ElectionRaceByID(
    @SerializedName("_id") val id: String,
    val type: String?,
    val raceParty: String?,
    val partyAbbr: String?,
    val office: String?,
    val officeID: String?,
    val raceURL: String?,
    val seat: String?,
    val stateName: String?,
    val name: String?,
    val locations: List<ElectionLocation>?,
    val status: String?
)
