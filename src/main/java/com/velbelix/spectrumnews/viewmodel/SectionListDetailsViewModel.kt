package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.debug.VoterLocation

/**
 * A section's page: the home page's layouts, read from the section's [path] instead of the
 * region's home page, without the region header.
 */
class SectionListDetailsViewModel(
    private val path: String,
    region: SpectrumRegion?,
    voterLocation: VoterLocation?,
) : HomePageViewModel(emptyList(), region, voterLocation) {

    override val showRegionHeader: Boolean = false

    /** Fetches the section's page: the region with the section's path as its page's. */
    fun fetchSection(region: SpectrumRegion?) = fetchData(region?.copy(homePagePath = path), UseMockData(), emptyList())
}
