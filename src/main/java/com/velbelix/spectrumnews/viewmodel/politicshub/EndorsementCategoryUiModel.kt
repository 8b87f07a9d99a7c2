/*
 * Describes one endorsement category for a candidate; it is enabled only when it holds
 * endorsements.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.Endorsement

data class EndorsementCategoryUiModel constructor(
    val id: Int,
    val name: String,
    val candidateName: String,
    val endorsements: List<Endorsement> = emptyList()
) {
    val enabled get() = endorsements.isNotEmpty()
}
