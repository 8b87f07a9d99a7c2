package com.velbelix.spectrumnews.data.politicshub

import com.google.gson.annotations.SerializedName

/**
 * Civic engine messaging: the disclaimer button, voter guide and explore your government messages.
 */
data class CivicEngineMessages(
    val disclaimerButton: CivicEngineMessage? = null,
    val voterGuide: VoterGuideMessages? = null,
    @SerializedName("eyg")
    val exploreYourGovernment: ExploreYourGovernmentMessages? = null
)
