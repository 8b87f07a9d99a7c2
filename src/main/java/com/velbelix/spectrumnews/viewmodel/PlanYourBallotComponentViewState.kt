/*
 * Holds the plan-your-ballot component's display state: it is enabled when the ballot has data,
 * and the no-info message shows only when the component is visible but not enabled.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

data class PlanYourBallotComponentViewState(
    val ballot: Ballot = Ballot(),
    val isVisible: Boolean = false,
    val planYourBallotNoInfoMessage: CivicEngineMessage? = null
) {
    val deeplink = "spectrumnews://ballot"

    fun isEnabled(): Boolean = ballot.dataAvailable
    fun isPlanYourBallotNoInfoMessageVisible(): Boolean = isVisible && !isEnabled()

    fun getOptionsMap(): Map<String, Any> = mapOf("ballot" to ballot)
}
