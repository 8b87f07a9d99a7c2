/*
 * Collects measure lists into the view model's plan-your-ballot state, storing the measures on the
 * ballot and recomputing ballot-view visibility on each emission.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Measure

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MeasuresCollector<T>(
    private val model: PoliticsHubElectionLayoutViewModel
) : FlowCollector<List<Measure>> {
    override suspend fun emit(value: List<Measure>) {
        // The state flow's update may rerun this lambda on contention, and visibility is
        // recomputed on each attempt.
        model._planYourBallotComponentViewState.update {
            it.copy(
                ballot = it.ballot.copy(measures = value),
                isViewYourBallotVisible = model.isViewYourBallotVisible()
            )
        }
    }
}
