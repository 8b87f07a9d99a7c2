package com.velbelix.spectrumnews.data.politicshub

/**
 * Remote copy for the voter guide screens.
 */
data class VoterGuideMessages(
    val planYourBallot: CivicEngineMessage? = null,
    val pybNoInfo: CivicEngineMessage? = null,
    val pybWithdrawn: CivicEngineMessage? = null,
    val raceNoInfo: CivicEngineMessage? = null,
    val racePhotoUnavailable: CivicEngineMessage? = null,
    val issuesDisclaimer: CivicEngineMessage? = null,
    val profileIssues: CivicEngineMessage? = null,
    val profileEmail: CivicEngineMessage? = null,
    val profileExperience: CivicEngineMessage? = null,
    val profileEducation: CivicEngineMessage? = null,
    val profilePhoto: CivicEngineMessage? = null,
    val profileEndorsements: CivicEngineMessage? = null
)
