/*
 * Lets a politics hub adapter ask its host to refresh an election layout.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel

interface PoliticsHubAdapterHandler {

    suspend fun informPoliticsHubNeedsRefresh(viewModel: PoliticsHubElectionLayoutViewModel)
}
