/*
 * Immutable snapshot the issues screen renders, and IssuesViewModel replaces it through copy calls
 * that change only the fields each fetch sets.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.IssuesData

data class IssuesViewState(
    val issuesData: IssuesData,
    val isLoading: Boolean = false,
    val issuesDisclaimer: CivicEngineMessage? = null,
    val showIssuesWithoutStanceDisclaimer: Boolean = false,
)
