/*
 * Picks the measure's pro or con text by side, falling back to an empty string when that text is
 * null.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.Measure

fun Measure.toMeasureProConSnippet(isSnippetPro: Boolean, votingYes: Boolean?) =
    MeasureProConSnippet(id, isSnippetPro, when {
        isSnippetPro -> proSnippet
        else -> conSnippet
    } ?: "", votingYes)
