package com.velbelix.spectrumnews.viewmodel.politicshub

interface PoliticsHubAdapterHandler {

    /**
     * This suspends, so the implementer can reload the hub for this layout before returning.
     */
    suspend fun informPoliticsHubNeedsRefresh(viewModel: PoliticsHubElectionLayoutViewModel)
}
