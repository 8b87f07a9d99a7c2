package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

/**
 * The race screen's state: its title (the race's name) and description, and the voter-guide
 * messages for a race with no candidates (raceError), missing photos or a withdrawn candidate, null
 * until they load.
 */
data class RaceViewState(
    val title: String,
    val description: String?,
    val hasCandidates: Boolean,
    val raceError: CivicEngineMessage? = null,
    val racePhotoUnavailable: CivicEngineMessage? = null,
    val pybWithdrawn: CivicEngineMessage? = null,
    val hasNoCandidates: Boolean = false,
    val isCandidateImageMissing: Boolean = false
)
