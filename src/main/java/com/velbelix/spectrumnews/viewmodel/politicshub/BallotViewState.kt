/*
 * Holds a ballot with its display lists; every derived flag is false while loading.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.Race

data class BallotViewState constructor(
    val ballot: Ballot,
    val isLoading: Boolean = false,
    val showEmpty: Boolean = false,
    val measures: List<BallotItemUiModel<Measure>> = emptyList(),
    val races: List<BallotItemUiModel<Race>> = emptyList(),
    val planYourBallotDisclaimerMessage: CivicEngineMessage? = null
) {
    /**
     * Reads the raw ballot rather than the races and measures UI lists, which may be empty.
     */
    val showCivicEngineFeedback get() = !isLoading && (showEmpty || ballot.races.isNotEmpty() || ballot.measures.isNotEmpty())

    val showMeasures get() = !isLoading && ballot.measures.isNotEmpty()

    /**
     * Uses ballot.hasRaces, unlike showMeasures, which checks the measures list directly.
     */
    val showRaces get() = !isLoading && ballot.hasRaces
}
