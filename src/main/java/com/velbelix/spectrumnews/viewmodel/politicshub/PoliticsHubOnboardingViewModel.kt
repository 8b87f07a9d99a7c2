/*
 * Builds tracking requirements for the elections location-request modal page view. The flag picks
 * the explore-your-government section or the voter-guide section. The event name and the device
 * language go in as custom data.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import java.util.Locale

class PoliticsHubOnboardingViewModel : ExceptionHandlingViewModel() {
    fun buildPoliticsHubLocationAnalyticsDataPoints(isExploreYourGovernment: Boolean, regionTag: String?): TrackStateRequirements {
        // The language is read from the default locale at call time, for example "en" for English.
        val customDataPoints: MutableMap<String, String> = hashMapOf(
            "event" to "pageView",
            "pageLanguage" to Locale.getDefault().language,
        )

        return TrackStateRequirements(
            section = if (isExploreYourGovernment) AnalyticsConstants.AnalyticsAppSection.EXPLORE_YOUR_GOVERNMENT else AnalyticsConstants.AnalyticsAppSection.VOTER_GUIDE,
            pageID = "location_request_modal-elections",
            pageType = "preferences",
            regionTag = regionTag,
            customData = customDataPoints,
        )
    }
}
