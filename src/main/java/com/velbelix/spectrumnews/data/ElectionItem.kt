/*
 * Holds one candidate's result in a race (name parts, party, vote count and percent, winner, image
 * and profile URLs), with every field nullable.
 */
package com.velbelix.spectrumnews.data

data class ElectionItem(
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val incumbent: Boolean?,
    val voteCount: Int?,
    val votePercent: Float?,
    val candidateURL: String?,
    val imageURL: String?,
    val scene7URL: String?,
    val priorityCandidate: Boolean?,
    val partyAbbr: String?,
    val party: String?,
    val winner: String?,
)
