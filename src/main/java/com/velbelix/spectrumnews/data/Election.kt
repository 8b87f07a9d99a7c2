/*
 * Models one election: only electionDay, a date without time zone, and id are required, while
 * every deadline is an optional zone-aware timestamp.
 */
package com.velbelix.spectrumnews.data

import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Data class equality compares every property, so records sharing an id but differing deadlines
 * are unequal.
 */
data class Election (
        val databaseId: Int?,
        val deadlineDropOff: ZonedDateTime?,
        val deadlineMailInPostmark: ZonedDateTime?,
        val deadlineMailInReceive: ZonedDateTime?,
        val deadlineRequestBallotPostmark: ZonedDateTime?,
        val deadlineVoterRegistrationInPerson: ZonedDateTime?,
        val deadlineVoterRegistrationMailIn: ZonedDateTime?,
        val deadlineVoterRegistrationType: String?,
        val electionDay: LocalDate,
        val id: String,
        val name: String?
)
