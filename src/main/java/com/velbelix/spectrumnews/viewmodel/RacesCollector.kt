/*
 * Collects race lists into plan-your-ballot state, keeping only whether any races exist, and
 * recomputes ballot-view visibility on each emission.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Race

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RacesCollector<T>(
    private val model: PoliticsHubElectionLayoutViewModel
) : FlowCollector<List<Race>> {
    override suspend fun emit(value: List<Race>) {
        // An empty list sets hasRaces to false, and three races set it to true, because update may
        // rerun this lambda on contention.
        model._planYourBallotComponentViewState.update {
            it.copy(
                ballot = it.ballot.copy(hasRaces = value.isNotEmpty()),
                isViewYourBallotVisible = model.isViewYourBallotVisible()
            )
        }
    }
}
