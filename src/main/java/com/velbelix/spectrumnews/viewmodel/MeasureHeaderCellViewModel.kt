/*
 * Header cell for a measure showing its title and text; the vote banner shows only when both the
 * pro and con snippets are non-empty.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Measure

class MeasureHeaderCellViewModel(measure: Measure?) : MeasureLayoutViewModel() {
    override val type: MeasureLayoutType
        get() = MeasureLayoutType.HEADER
    val title: String? = measure?.title
    val description: String? = measure?.text

    val showUnderstandYourVoteBanner: Boolean =
        !(measure?.proSnippet.isNullOrEmpty()) && !(measure?.conSnippet.isNullOrEmpty())
}
