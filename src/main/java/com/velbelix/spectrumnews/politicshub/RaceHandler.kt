package com.velbelix.spectrumnews.politicshub

/**
 * Handler of the race screen's candidate rows (RaceCandidateAdapter): a tapped candidate opens its
 * profile, and a candidate's save control saves or clears it as the voter's pick for the race.
 */
interface RaceHandler : com.velbelix.spectrumnews.viewmodel.RaceHandler {
    fun onCandidateSelectionClicked(candidateId: String)
}
