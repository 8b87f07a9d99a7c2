/*
 * Yields the description resource id of a Fail loading status, and null for any other status or
 * for null.
 */
package com.velbelix.spectrumnews.viewmodel

object ErrorDescriptionMapper : (PoliticsHubElectionLayoutViewModel.LoadingStatus?) -> Int? {
    override fun invoke(viewData: PoliticsHubElectionLayoutViewModel.LoadingStatus?) =
        if (viewData is PoliticsHubElectionLayoutViewModel.LoadingStatus.Fail) viewData.descriptionRes else null
}
