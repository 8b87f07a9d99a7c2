/*
 * Shows a polling location only when one exists and the hub format's disablePollingLocation flag
 * is explicitly false.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.PollingLocation

internal class IsPollingLocationVisibleLambda(
    private val displayData: PoliticsHubElectionDisplayData?
) : Function1<PollingLocation?, Boolean> {
    override fun invoke(pollingAddress: PollingLocation?): Boolean {
        // A missing display data, hub format or flag yields null rather than false, so the
        // location stays hidden.
        return pollingAddress != null && displayData?.hubFormat?.disablePollingLocation == false
    }
}
