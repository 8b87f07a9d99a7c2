/*
 * Decides whether to show an election countdown from the hub format flag and the election day.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Election
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData

import java.time.LocalDate

class CountdownVisibilityChecker(
    private val displayData: PoliticsHubElectionDisplayData?
) : (Election?) -> Boolean {
    override fun invoke(election: Election?): Boolean = when {
        // A null display data, format or flag compares as not false and hides the countdown, and
        // an election day of today also hides it.
        displayData?.hubFormat?.disableCountdown != false || election == null -> false
        else -> election.electionDay?.isAfter(LocalDate.now()) ?: false
    }
}
