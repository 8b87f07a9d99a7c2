/*
 * Sealed set of one-shot navigation and tracking effects for location confirmation; each case
 * carries only the values it needs, and a `when` over them must cover every case.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion

sealed class LocationConfirmationViewEffect {

    /**
     * Both flags default to false, so a bare NavigateOnRegionUpdated() means no region change and
     * no language mismatch.
     */
    data class NavigateOnRegionUpdated(val didRegionUpdate: Boolean = false, val languageMismatch: Boolean = false) :
        LocationConfirmationViewEffect()

    data class NavigateToLocationSearchScreen(val isOnboarding: Boolean = false) : LocationConfirmationViewEffect()

    data class TrackLanguageSelect(val location: Location, val newRegion: SpectrumRegion) :
        LocationConfirmationViewEffect()

    data class TrackRegionUpdate(val newRegionPath: String) :
        LocationConfirmationViewEffect()

    data object TrackRegionApiFailed : LocationConfirmationViewEffect()
}
