/*
 * Describes one voting day with its id, drop-off, early and in-person flags, opening and closing
 * times, and a timezone string.
 */
package com.velbelix.spectrumnews.data

import java.time.ZonedDateTime

data class VotingDay(
    val id: String,
    val isDropOff: Boolean,
    val isEarlyVoting: Boolean,
    val isInPerson: Boolean,
    val openAt: ZonedDateTime,
    val closeAt: ZonedDateTime,
    val timezone: String,
)
