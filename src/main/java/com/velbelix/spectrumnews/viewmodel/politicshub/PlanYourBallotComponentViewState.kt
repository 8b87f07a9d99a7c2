package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

/**
 * Represents the state of the "Plan your ballot" component.
 */
data class PlanYourBallotComponentViewState(
    val ballot: Ballot = Ballot(),
    val isVisible: Boolean = false,
    val planYourBallotNoInfoMessage: CivicEngineMessage? = null
) {
    val isEnabled: Boolean
        get() = ballot.dataAvailable

    /**
     * The no-info message shows only when the component is visible but the ballot has no data.
     */
    val isPlanYourBallotNoInfoMessageVisible: Boolean
        get() = isVisible && !isEnabled

    /**
     * Fixed link, not derived from the ballot.
     */
    val deeplink: String = "spectrumnews://ballot"

    /**
     * Options map carrying the current ballot.
     */
    val optionsMap: Map<String, Any?>
        get() = mapOf(
            "ballot" to ballot
        )
}
