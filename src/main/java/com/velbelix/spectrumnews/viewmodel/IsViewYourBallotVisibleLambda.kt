/*
 * Shows the ballot item only when disableViewYourBallot is explicitly false; missing display data
 * or hub format hides it.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData

internal class IsViewYourBallotVisibleLambda(
    private val displayData: PoliticsHubElectionDisplayData?
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return displayData?.hubFormat?.disableViewYourBallot == false
    }
}
