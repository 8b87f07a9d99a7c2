/*
 * Gives the region's local polling location resource as a destination, or an empty string when the
 * region or resource is null.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState

object LocalPollingLocationDestinationMapper : (PoliticsHubSpectrumRegionViewState) -> String {
    override fun invoke(viewData: PoliticsHubSpectrumRegionViewState): String {
        return viewData.spectrumRegion?.localPollingLocationResource ?: ""
    }
}
