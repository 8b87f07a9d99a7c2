/*
 * True only when the loading status is a FailNoElection instance, and false for null or any other
 * status.
 */
package com.velbelix.spectrumnews.viewmodel

object NoElectionFailureMapper : (PoliticsHubElectionLayoutViewModel.LoadingStatus?) -> Boolean {
    override fun invoke(viewData: PoliticsHubElectionLayoutViewModel.LoadingStatus?) =
        viewData is PoliticsHubElectionLayoutViewModel.LoadingStatus.FailNoElection
}
