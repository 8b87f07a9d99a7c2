/*
 * Tests a loading status for either the Success or the FailNoElection case; null and every other
 * status give false.
 */
package com.velbelix.spectrumnews.viewmodel

internal object IsSuccessOrFailNoElectionLambda : Function1<PoliticsHubElectionLayoutViewModel.LoadingStatus?,
    Boolean> {
    override fun invoke(loadStatus: PoliticsHubElectionLayoutViewModel.LoadingStatus?): Boolean {
        return loadStatus is PoliticsHubElectionLayoutViewModel.LoadingStatus.Success
                || loadStatus is PoliticsHubElectionLayoutViewModel.LoadingStatus.FailNoElection
    }
}
