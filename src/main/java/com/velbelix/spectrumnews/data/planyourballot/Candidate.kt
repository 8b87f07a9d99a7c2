/*
 * A candidate marked as a SavedBallotItem; thumbUrl defaults to null.
 */
package com.velbelix.spectrumnews.data.planyourballot

data class Candidate(
    val id: String,
    val displayName: String,
    val thumbUrl: String? = null
) : SavedBallotItem
