/*
 * Reports loading as done for any status other than Loading, so a null status also counts as done.
 */
package com.velbelix.spectrumnews.viewmodel

object IsDoneLoadingMapper : (PoliticsHubElectionLayoutViewModel.LoadingStatus?) -> Boolean {
    override fun invoke(viewData: PoliticsHubElectionLayoutViewModel.LoadingStatus?) =
        viewData != PoliticsHubElectionLayoutViewModel.LoadingStatus.Loading
}
