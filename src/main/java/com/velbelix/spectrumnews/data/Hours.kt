/*
 * Holds Gson-mapped open and close times of a polling place, with an early-voting flag and a
 * timezone; every field is nullable.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

import java.time.ZonedDateTime

data class Hours(
    @SerializedName("polling_place_id")
    val pollingPlaceId: Int?,
    @SerializedName("early_voting")
    val earlyVoting: Boolean?,
    val timezone: String?,
    @SerializedName("close_at")
    val closeAt: ZonedDateTime?,
    @SerializedName("open_at")
    val openAt: ZonedDateTime?
)
