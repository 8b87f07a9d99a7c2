/*
 * Exposes a fixed endorsement view state as a read-only StateFlow; nothing here updates it after
 * construction.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.EndorsementsData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EndorsementCategoryViewModel constructor(endorsementsData: EndorsementsData) : PoliticsHubViewModel() {

    /**
     * Sorts endorsements by name into a copy before the first emission; the passed data stays
     * unchanged.
     */
    private val _viewState = MutableStateFlow(EndorsementCategoryViewState(
        endorsementsData = endorsementsData.copy(endorsements = endorsementsData.endorsements.sortedBy { it.name })
    ))
    val viewState: StateFlow<EndorsementCategoryViewState> = _viewState.asStateFlow()
}
