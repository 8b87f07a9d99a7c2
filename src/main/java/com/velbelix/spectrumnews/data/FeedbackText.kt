/*
 * Holds a feedback prompt's title, message and the labels of its three buttons.
 */
package com.velbelix.spectrumnews.data

data class FeedbackText (
    val title: String,
    val message: String,
    val yesButton: String,
    val notNowButton: String,
    val neverButton: String
)
