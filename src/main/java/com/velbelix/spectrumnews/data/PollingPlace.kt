/*
 * Splits polling locations into election-day and early-voting lists, read by Gson from snake_case
 * JSON keys.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class PollingPlace(
        @SerializedName("election_day") val electionDay: List<PollingLocation>?,
        @SerializedName("early_voting") val earlyVoting: List<PollingLocation>?
)
