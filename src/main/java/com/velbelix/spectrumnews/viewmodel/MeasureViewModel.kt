package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.MainThread
import com.velbelix.spectrumnews.data.Measure

/** Map a measure to a view model specifically for voting snippets. */
@MainThread
fun Measure.toMeasureProConSnippet(isSnippetPro: Boolean, votingYes: Boolean?) =
    MeasureProConSnippet(
        id = id,
        isSnippetPro = isSnippetPro,
        snippet = (if (isSnippetPro) { proSnippet } else { conSnippet }) ?: "",
        votingYes = votingYes
    )
