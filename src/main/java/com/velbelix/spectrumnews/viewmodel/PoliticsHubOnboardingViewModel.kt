/*
 * Builds the page-view analytics request for the politics hub location prompt. The caller's flag
 * picks the explore-your-government or voter-guide app section, while section and frame are fixed.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import java.util.Locale

class PoliticsHubOnboardingViewModel : ExceptionHandlingViewModel() {

    fun buildPoliticsHubLocationAnalyticsDataPoints(
        isExploreYourGovernment: Boolean,
        regionTag: String?,
    ): TrackStateRequirements {
        val dataPoints = hashMapOf(
            "event" to "pageView",
            "pageLanguage" to Locale.getDefault().language,
        )

        val appSection = if (isExploreYourGovernment) {
            AnalyticsConstants.AnalyticsAppSection.EXPLORE_YOUR_GOVERNMENT
        } else {
            AnalyticsConstants.AnalyticsAppSection.VOTER_GUIDE
        }

        return TrackStateRequirements(
            appSection = appSection,
            section = "location_request_modal-elections",
            frame = "preferences",
            postcode = regionTag,
            dataPoints
        )
    }
}
