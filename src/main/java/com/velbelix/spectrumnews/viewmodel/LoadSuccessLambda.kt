/*
 * Tests whether the loading status equals Success; null and any other status give false.
 */
package com.velbelix.spectrumnews.viewmodel

internal object LoadSuccessLambda : Function1<PoliticsHubElectionLayoutViewModel.LoadingStatus?,
    Boolean> {
    override fun invoke(loadState: PoliticsHubElectionLayoutViewModel.LoadingStatus?): Boolean {
        return loadState == PoliticsHubElectionLayoutViewModel.LoadingStatus.Success
    }
}
