/*
 * Suspending callback through which an election layout asks the politics hub to refresh.
 */
package com.velbelix.spectrumnews.viewmodel

interface PoliticsHubAdapterHandler {
    suspend fun informPoliticsHubNeedsRefresh(viewModel: PoliticsHubElectionLayoutViewModel)
}
