/*
 * Declares a handler whose location-gate click callback does nothing by default.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

interface PoliticsHubElectionLayoutHandler {
    fun onLocationGateButtonClicked() {}
}
