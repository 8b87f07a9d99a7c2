/*
 * Keeps region view states whose region has a usable local polling location resource.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState

object HasLocalPollingLocationAlpDataFilter : (PoliticsHubSpectrumRegionViewState) -> Boolean {
    override fun invoke(viewData: PoliticsHubSpectrumRegionViewState): Boolean {
        val alpResource = viewData.spectrumRegion?.localPollingLocationResource

        // A missing region, a null resource, or an empty or whitespace-only string all fail the
        // check.
        return alpResource != null && alpResource.isNotBlank()
    }
}
