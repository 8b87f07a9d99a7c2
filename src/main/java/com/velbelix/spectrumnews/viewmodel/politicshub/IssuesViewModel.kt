/*
 * Holds the state of an issues screen in one state flow, filled by two coroutines that start when
 * the view model is created. One merges the given issues data with issues streamed from the
 * GraphQL repository and records whether any issue has stances. The other adds the disclaimer and
 * no-stances messages. Both write through update and copy, so each changes only its own fields and
 * keeps the other's.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IssuesViewModel(
    val issuesData: IssuesData,
    private val civicEngineGraphqlRepository: CivicEngineGraphqlRepository,
    private val civicEngineMessageRepository: CivicEngineMessageRepository
) : PoliticsHubViewModel() {
    /**
     * Starts in the loading state but already holds the given issues, so they can be shown before
     * any fetch returns.
     */
    private val _viewState: MutableStateFlow<IssuesViewState> = MutableStateFlow(
        IssuesViewState(
            isLoading = true,
            issuesData = issuesData
        )
    )
    val viewState: StateFlow<IssuesViewState> = _viewState.asStateFlow()

    init {
        // Both launches return at once and run at the same time, so their results may arrive in
        // either order.
        fetchCivicEngineMessages()
        fetchAllIssues()
    }

    private fun fetchAllIssues(): Job = viewModelScope.launch {
        /**
         * Issues already present in the initial issues data take precedence over
         * fetched issues with the same id; fetched issues with other ids are appended
         */
        val candidateIssueIds: List<String> = issuesData.issues.map { it.id }
        withContext(Dispatchers.IO) {
            _viewState.update { it.copy(isLoading = true) }
            try {
                // Runs the block for each emission that differs from the one before it, and keeps
                // collecting until the flow ends or the scope is cancelled.
                civicEngineGraphqlRepository.issues.distinctUntilChanged().collect { allIssues: List<Issue> ->
                    /**
                     * Drop fetched issues whose ids match an initial issue
                     */
                    val newIssues: MutableList<Issue> = allIssues.toMutableList()
                    // Example: initial ids [a, b] and fetched [b, c] leave [c]; the result is a
                    // then b, then c, each group sorted on its own.
                    newIssues.removeAll { issue -> candidateIssueIds.contains(issue.id) }
                    // Sort items alphabetical order A -> Z by issue names
                    val issues: List<Issue> =
                        issuesData.issues.sortedBy { issue: Issue -> issue.name } + newIssues.sortedBy { issue: Issue -> issue.name }
                    _viewState.update { state ->
                        state.copy(
                            hasStances = issues.any { issue: Issue -> issue.stances.isNotEmpty() },
                            isLoading = false,
                            issuesData = issuesData.copy(issues = issues)
                        )
                    }
                }
            } catch (e: Exception) {
                // Keeps the issues and hasStances from the last update and only ends loading.
                _viewState.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun fetchCivicEngineMessages(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // A null result leaves both message fields as they were.
            civicEngineMessageRepository.getVoterGuideMessages()?.let { messages ->
                _viewState.update { state ->
                    state.copy(
                        issuesDisclaimer = messages.issuesDisclaimer,
                        noStancesMessage = messages.profileIssues
                    )
                }
            }
        }
    }
}
