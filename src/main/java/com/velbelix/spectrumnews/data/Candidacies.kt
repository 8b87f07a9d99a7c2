/*
 * Holds one candidacy record parsed by Gson from JSON, linking a candidate to an election, a
 * position, a party, a sub-area and an optional running mate; Candidate nests a list of these.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Candidacies (
    @SerializedName("is_running_mate")
    val isRunningMate: Boolean?,

    @SerializedName("position_id")
    val positionId: Int?,

    @SerializedName("election_day")
    val electionDay: String?,

    val state: String?,

    @SerializedName("sub_area_name_secondary")
    val subAreaNameSecondary: String?,

    @SerializedName("sub_area_value")
    val subAreaValue: String?,

    @SerializedName("party_short_name")
    val partyShortName: String?,

    @SerializedName("party_name")
    val partyName: String?,

    @SerializedName("position_name")
    val positionName: String?,

    val incumbent: Boolean?,

    @SerializedName("row_order")
    val rowOrder: Int?,

    @SerializedName("sub_area_name")
    val subAreaName: String?,

    @SerializedName("running_mate")
    val runningMate: RunningMate?,

    @SerializedName("election_id")
    val electionId: Int?,

    @SerializedName("sub_area_value_secondary")
    val subAreaValueSecondary: String?
)
