/*
 * Builds the ballot screen's state from the ballot handed in and the picks stored for it. init
 * calls refreshSavedItems at once, so the loading state set at construction is replaced before the
 * constructor returns. Every later call rebuilds all rows from storage rather than changing a
 * single one.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel
import com.velbelix.spectrumnews.viewmodel.BallotViewState
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The voter's ballot for one election: its races and measures, each with the pick the voter
 * saved for it, under the plan-your-ballot disclaimer.
 */
class BallotViewModel(
    ballot: Ballot,
    civicEngineGraphqlRepository: CivicEngineGraphqlRepository,
    private val civicEngineMessageRepository: CivicEngineMessageRepository,
    private val planYourBallotStorageManager: PlanYourBallotStorageManager
) : PoliticsHubViewModel() {

    private val _viewState = MutableStateFlow(BallotViewState(ballot = ballot, isLoading = true))
    val viewState: StateFlow<BallotViewState> = _viewState.asStateFlow()

    init {
        refreshSavedItems()
    }

    /**
     * Reads the saved picks again, as after the voter saved or cleared one.
     */
    fun refreshSavedItems() {
        val ballot = viewState.value.ballot
        // Stored picks are looked up by the election id as text, then by each race's database id
        // or each measure's id.
        val electionId = ballot.electionId.toString()
        val races = ballot.races.map {
            BallotItemUiModel(
                it.name, it.description, ballot.electionId, ballot.electionName, it,
                planYourBallotStorageManager.fetchCandidate(electionId, it.databaseId.toString())
            )
        }
        val measures = ballot.measures.map {
            BallotItemUiModel(
                it.title, it.text, ballot.electionId, ballot.electionName, it,
                planYourBallotStorageManager.fetchMeasure(electionId, it.id)
            )
        }
        // The ballot is carried over by copy. showEmpty is set only when both lists are empty, so
        // one measure and no races still shows the list. The disclaimer is null when no voter
        // guide messages are returned.
        _viewState.value = viewState.value.copy(
            isLoading = false,
            showEmpty = races.isEmpty() && measures.isEmpty(),
            races = races,
            measures = measures,
            planYourBallotDisclaimerMessage = civicEngineMessageRepository.getVoterGuideMessages()?.planYourBallot
        )
    }
}
