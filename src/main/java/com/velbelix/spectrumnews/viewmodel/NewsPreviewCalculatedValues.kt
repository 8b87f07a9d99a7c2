/*
 * Holds one derived visibility value for a news preview as an Int.
 */
package com.velbelix.spectrumnews.viewmodel

internal data class NewsPreviewCalculatedValues(
    val flairVisibility: Int
)
