/*
 * Carries the endorsement data that EndorsementCategoryViewModel emits.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.EndorsementsData

data class EndorsementCategoryViewState constructor(
    val endorsementsData: EndorsementsData
)
