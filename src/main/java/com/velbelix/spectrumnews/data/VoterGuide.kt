package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * The voter guide of an election at the voter's address: the races of the voter's ballot.
 */
data class VoterGuide(
    @SerializedName("plan_your_ballot")
    val planYourBallot: PlanYourBallot
)

data class PlanYourBallot(
    val races: List<VoterGuideRace>?
)

/**
 * A race of the ballot; [detailsId] names its details.
 */
data class VoterGuideRace(
    val name: String?,
    @SerializedName("details_id")
    val detailsId: String?
)
