/*
 * A measure id with a votingYes flag, also a SavedBallotItem.
 */
package com.velbelix.spectrumnews.data.planyourballot

data class Measure(
    val id: String,
    val votingYes: Boolean
) : SavedBallotItem
