/*
 * Yields the title resource id of a Fail loading status, and null for any other status or for
 * null.
 */
package com.velbelix.spectrumnews.viewmodel

object ErrorTitleMapper : (PoliticsHubElectionLayoutViewModel.LoadingStatus?) -> Int? {
    override fun invoke(viewData: PoliticsHubElectionLayoutViewModel.LoadingStatus?): Int? =
        if (viewData is PoliticsHubElectionLayoutViewModel.LoadingStatus.Fail) viewData.titleRes else null
}
