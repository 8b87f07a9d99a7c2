package com.velbelix.spectrumnews.data

/**
 * Data class that holds the gradient values for the Twilight window.
 *
 * @param colorEnd  - end color
 * @param colorStart - start color
 * @param offsetStart - start offset
 * @param offsetEnd - end offset
 *
 */
data class TwilightGradient(
    val colorEnd: String,
    val colorStart: String,
    val offsetStart: Int,
    val offsetEnd: Int
)
