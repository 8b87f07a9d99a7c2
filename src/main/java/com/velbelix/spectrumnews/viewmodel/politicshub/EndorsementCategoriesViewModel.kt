package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Sorts a candidate's endorsements into the categories given by [categoryIds] and
 * [categoryNames] (same order): an endorsement belongs to the category whose id is its issue's
 * database id. Every category is listed, an empty one disabled.
 */
class EndorsementCategoriesViewModel(
    endorsementsData: EndorsementsData,
    private val civicEngineMessageRepository: CivicEngineMessageRepository,
    private val categoryIds: List<Int>,
    private val categoryNames: List<String>
) : PoliticsHubViewModel() {

    private val _viewState = MutableStateFlow(EndorsementsViewState(endorsementsData))
    val viewState: StateFlow<EndorsementsViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            val categories = categoryIds.zip(categoryNames) { id, name ->
                EndorsementCategoryUiModel(
                    id,
                    name,
                    endorsementsData.candidateName,
                    endorsementsData.endorsements.filter { it.issueDatabaseId == id }
                )
            }
            _viewState.value = _viewState.value.copy(
                endorsementCategories = categories,
                endorsementsDisclaimer = civicEngineMessageRepository.getVoterGuideMessages()?.profileEndorsements,
                isLoading = false
            )
        }
    }
}
