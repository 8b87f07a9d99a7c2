/*
 * Models a temporary pass as one of three states, with the timed states deriving dates and day
 * counts from epoch-millisecond timestamps in the system time zone; getters on the sealed base
 * pick the provider id and resume rule per state.
 */
package com.velbelix.agency.api.auth.data

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

sealed class TempPassStatus {
    data class NotStarted(val migratedLegacyTrial: Boolean = false) : TempPassStatus()
    @OptIn(ExperimentalTime::class)
    data class InProgress(val createdAtMillis: Long, val expirationMillis: Long, val trialMvpdId: String) : TempPassStatus() {
        val expirationDateTime = Instant.fromEpochMilliseconds(expirationMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        /**
         * Computed once at construction, so it never counts down later; inWholeDays truncates, so
         * 36 hours left gives 1 and a past expiry gives a negative number.
         */
        val daysRemaining = (Instant.fromEpochMilliseconds(expirationMillis) - Clock.System.now()).inWholeDays.toInt()
        val startDateTime = Instant.fromEpochMilliseconds(createdAtMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        /**
         * Whole days from start to expiry, truncated: 7 days 12 hours gives 7.
         */
        val trialDuration = (Instant.fromEpochMilliseconds(expirationMillis) - Instant.fromEpochMilliseconds(createdAtMillis)).inWholeDays.toInt()
    }

    @OptIn(ExperimentalTime::class)
    data class Expired(val createdAtMillis: Long, val expirationMillis: Long, val trialMvpdId: String) : TempPassStatus() {
        val expirationDateTime = Instant.fromEpochMilliseconds(expirationMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        var daysRemaining = 0
            private set
        val startDateTime = Instant.fromEpochMilliseconds(createdAtMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        val trialDuration = (Instant.fromEpochMilliseconds(expirationMillis) - Instant.fromEpochMilliseconds(createdAtMillis)).inWholeDays.toInt()
    }

    val trialProviderId: String?
        get() = when (this) {
            is Expired -> {
                trialMvpdId
            }

            is InProgress -> {
                trialMvpdId
            }

            is NotStarted -> null
        }

    /**
     * Only an in-progress pass, or a not-started one carrying a migrated legacy trial, can be
     * resumed.
     */
    val canResumeTrial: Boolean
        get() = when (this) {
            is Expired -> false
            is InProgress -> true
            is NotStarted -> migratedLegacyTrial
        }
}
