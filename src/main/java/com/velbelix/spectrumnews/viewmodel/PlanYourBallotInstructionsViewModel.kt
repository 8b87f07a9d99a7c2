/*
 * Builds the analytics payload for when the plan-your-ballot modal is shown. It tags the payload
 * with the elections section, a fixed page name and type, the region tag and extra event data.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale

class PlanYourBallotInstructionsViewModel : ExceptionHandlingViewModel() {
    fun buildBallotInstructionsAnalyticsDataPoints(region: SpectrumRegion?, electionName: String, electionId: Int): TrackStateRequirements {
        // The election zone joins name and id with a spaced colon, so name "General" and id 12
        // give "General : 12". The page language is the default locale's language code.
        val changeStateData = hashMapOf(
            "event" to "modalViewed,pageViewed,planYourBallotModalDisplayed",
            "electionZone" to "$electionName : $electionId",
            "pageLanguage" to Locale.getDefault().language
        )
        // The region tag is null when no region is given.
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
            "elections_plan_your_ballot_modal",
            "modal",
            region?.tag,
            changeStateData
        )
    }
}
