/*
 * The measure screen's state: text, a banner flag, an optional error and snippets, all empty by
 * default.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage

data class MeasureViewState(
    val title: String? = null,
    val description: String? = null,
    val showUnderstandYourVoteBanner: Boolean = false,
    val measureError: CivicEngineMessage? = null,
    val proConSnippets: List<MeasureProConSnippet> = emptyList()
)
