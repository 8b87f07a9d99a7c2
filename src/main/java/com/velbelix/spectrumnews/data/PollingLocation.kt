/*
 * Holds one polling location as Gson reads it from JSON, with @SerializedName mapping snake_case
 * keys such as address_line_1 to camelCase properties; PollingPlace groups these into lists.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON reads as null. Distance is kept as a
 * string, while lat and lon are numbers.
 */
data class PollingLocation(
        val name: String?,
        @SerializedName("mail_in_address") val mailInAddress: String?,
        val country: String?,
        @SerializedName("ballot_drop_off") val ballotDropOff: Boolean?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("in_person_voting") val inPersonVoting: Boolean?,
        @SerializedName("in_person_absentee") val inPersonAbsentee: Boolean?,
        val timezone: String?,
        val precinct: String?,
        @SerializedName("address_line_1") val addressLine1: String?,
        @SerializedName("address_line_2") val addressLine2: String?,
        val city: String?,
        val state: String?,
        val zip: String?,
        val id: String?,
        val lat: Double?,
        val lon: Double?,
        val hours: List<Hours>?,
        val distance: String?
)
