/*
 * Drives the issues screen from one shared view state that starts as the given issues in a loading
 * state. Construction launches two independent coroutines on the IO dispatcher, and each changes
 * the state through atomic update calls. One fills in the disclaimer message when the message
 * repository returns one. The other collects the issues flow and keeps the given issues first,
 * then appends the remaining ones, with each group sorted by name. The two can finish in either
 * order because each copy changes only its own fields.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class IssuesViewModel(
    val issuesData: IssuesData,
    private val civicEngineGraphqlRepository: CivicEngineGraphqlRepository,
    private val civicEngineMessageRepository: CivicEngineMessageRepository
) : PoliticsHubViewModel() {

    /**
     * Starts with isLoading true so the screen shows loading before the issues fetch reports.
     */
    private val _viewState = MutableStateFlow(IssuesViewState(issuesData, isLoading = true))
    val viewState: StateFlow<IssuesViewState> = _viewState.asStateFlow()

    init {
        fetchCivicEngineMessages()
        fetchAllIssues()
    }

    // Fetch all issues from repo and merge them with the given issues, which stay at the top
    private fun fetchAllIssues(): Job =
        viewModelScope.launch {
            // IDs of the given issues, so they can be filtered from the full issues list
            val candidateIssueIds = issuesData.issues.map { it.id }

            withContext(Dispatchers.IO) {
                _viewState.update { state -> state.copy(isLoading = true) }

                try {
                    civicEngineGraphqlRepository.getIssues().distinctUntilChanged().collect {
                        // Filter out any issue already among the given issues
                        val allIssues = it.toMutableList()
                        // Example: with given issues A and B and a repository list of B, C and D,
                        // B is dropped, so the result is A, B, C, D.
                        allIssues.removeAll { issue -> candidateIssueIds.contains(issue.id) }

                        // Sort remaining issues alphabetically and combine with the given issues
                        val sortedAllIssues = (issuesData.issues.sortedBy { issue -> issue.name } + allIssues.sortedBy { issue -> issue.name })

                        _viewState.update { state ->
                            state.copy(
                                issuesData = issuesData.copy(issues = sortedAllIssues),
                                isLoading = false,
                                showIssuesWithoutStanceDisclaimer = sortedAllIssues.any { issue -> issue.stances.isEmpty() }
                            )
                        }
                    }
                } catch (_: Exception) {
                    // An exception, even after some emissions, only clears loading, so the last
                    // merged list stays in state.
                    _viewState.update { state -> state.copy(isLoading = false) }
                }
            }
        }

    // Fetch the issues disclaimer off the main thread
    private fun fetchCivicEngineMessages(): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val voterGuideMessages = civicEngineMessageRepository.getVoterGuideMessages()

                // On null the disclaimer keeps its previous value, which starts as null.
                if (voterGuideMessages != null) {
                    _viewState.update { state -> state.copy(issuesDisclaimer = voterGuideMessages.issuesDisclaimer) }
                }
            }
        }
    }
}
