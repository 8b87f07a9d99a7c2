package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData

/**
 * A candidate's endorsements sorted into the app's categories, with the disclaimer shown under
 * them.
 */
data class EndorsementsViewState(
    val endorsementsData: EndorsementsData,
    val endorsementCategories: List<EndorsementCategoryUiModel> = emptyList(),
    val endorsementsDisclaimer: CivicEngineMessage? = null,
    val isLoading: Boolean = true
)
