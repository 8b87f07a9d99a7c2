/*
 * True only when the loading status is a Fail instance, so a null status gives false.
 */
package com.velbelix.spectrumnews.viewmodel

object HasErrorMapper : (PoliticsHubElectionLayoutViewModel.LoadingStatus?) -> Boolean {
    override fun invoke(viewData: PoliticsHubElectionLayoutViewModel.LoadingStatus?) =
        viewData is PoliticsHubElectionLayoutViewModel.LoadingStatus.Fail
}
