/*
 * Describes what the issues screen shows, with two flags derived from the loading and stances
 * fields.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.IssuesData

data class IssuesViewState(
    val hasStances: Boolean = false,
    val isLoading: Boolean = false,
    val issuesData: IssuesData,
    val issuesDisclaimer: CivicEngineMessage? = null,
    val noStancesMessage: CivicEngineMessage? = null
) {
    /**
     * Both flags are false while loading; after that exactly one is true.
     */
    val showStances: Boolean get() = !isLoading && hasStances
    val showStancesNotAvailable: Boolean get() = !isLoading && !hasStances
}
