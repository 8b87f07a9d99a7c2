/*
 * Immutable view state; its defaults give a not-loading state with no region or voter location.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.debug.VoterLocation

data class PoliticsHubSpectrumRegionViewState(
    val isLoading: Boolean = false,
    val spectrumRegion: SpectrumRegion? = null,
    val voterLocation: VoterLocation? = null,
)
