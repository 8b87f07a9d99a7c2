package com.velbelix.spectrumnews.data.politicshub

/**
 * Remote copy for the explore-your-government screens.
 */
data class ExploreYourGovernmentMessages(
    val profileEducationDisclaimer: CivicEngineMessage? = null,
    val profilePhoto: CivicEngineMessage? = null,
    val profileEmail: CivicEngineMessage? = null,
    val profileEducation: CivicEngineMessage? = null
)
