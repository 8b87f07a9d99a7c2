/*
 * Holds a precomputed flair visibility value for a news preview.
 */
package com.velbelix.spectrumnews.viewmodel.article

data class NewsPreviewCalculatedValues(
    val flairVisibility: Int
)
