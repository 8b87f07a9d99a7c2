/*
 * Holds the ballot screen state; every derived flag is false while isLoading is true, and
 * otherwise follows the ballot's contents.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.Race

data class BallotViewState(
    val ballot: Ballot,
    val isLoading: Boolean = false,
    val showEmpty: Boolean = false,
    val measures: List<BallotItemUiModel<Measure>> = emptyList(),
    val races: List<BallotItemUiModel<Race>> = emptyList(),
    val planYourBallotDisclaimerMessage: CivicEngineMessage? = null

) {
    // Show if there any messages
    val showCivicEngineFeedback: Boolean
        get() = !isLoading && (showEmpty || ballot.races.isNotEmpty() || ballot.measures.isNotEmpty())

    /**
     * Reads ballot.measures, not the measures list, so it can be true while that list is empty.
     */
    val showMeasures: Boolean
        get() = !isLoading && ballot.measures.isNotEmpty()
    /**
     * Uses ballot.hasRaces rather than the races list.
     */
    val showRaces: Boolean
        get() = !isLoading && ballot.hasRaces
}
