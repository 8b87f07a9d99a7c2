/*
 * Groups four required strings: a title and a message each for welcome and for location.
 */
package com.velbelix.spectrumnews.data

data class Onboarding(
    val welcomeTitle: String,
    val welcomeMessage: String,
    val locationTitle: String,
    val locationMessage: String
)
