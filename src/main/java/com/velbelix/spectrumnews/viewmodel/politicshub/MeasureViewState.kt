/*
 * Immutable state for a measure screen; every field defaults to null, false or an empty list, so a
 * no-argument instance is valid.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

data class MeasureViewState(
    val title: String? = null,
    val description: String? = null,
    val showUnderstandYourVoteBanner: Boolean = false,
    val measureError: CivicEngineMessage? = null,
    val proConSnippets: List<MeasureProConSnippet> = listOf()
)
