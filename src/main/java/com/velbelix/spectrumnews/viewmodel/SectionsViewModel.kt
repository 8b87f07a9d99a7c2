package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.SpectrumSection
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

/**
 * The news sections of the reader's region, listed on the sections screen; none without a region.
 */
class SectionsViewModel(region: SpectrumRegion?) : ViewModel() {

    val sections: List<SpectrumSection> = region?.sections.orEmpty()

    fun buildAnalyticsRequirements(region: SpectrumRegion?): TrackStateRequirements =
        TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SECTION,
            "sections",
            "landing",
            region?.tag
        )
}
