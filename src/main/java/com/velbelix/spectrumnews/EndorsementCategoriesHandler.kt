/*
 * Receives a click on one endorsement category, given as its UI model.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel

interface EndorsementCategoriesHandler {
    fun endorsementCategoryClicked(endorsementCategoryUiModel: EndorsementCategoryUiModel)
}
