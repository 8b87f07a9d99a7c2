/*
 * Describes a voting place with an optional name, precinct, address and coordinates, its voting
 * days, and a distance that defaults to 0.0.
 */
package com.velbelix.spectrumnews.data

data class VotingLocation(
    val id: String,
    val name: String?,
    val precinct: String?,
    val address: Address?,
    val votingDays: List<VotingDay>,
    val coordinates: Pair<Double, Double>? = null,
    val distance: Double = 0.0
)
