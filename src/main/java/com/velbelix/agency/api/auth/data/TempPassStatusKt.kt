/*
 * Maps a PbTempPass message onto the TempPassStatus hierarchy by switching on its numeric status
 * code, copying timestamps and provider id into the timed states.
 */
package com.velbelix.agency.api.auth.data

import com.velbelix.agency.api.auth.proto.PbTempPass

internal const val TEMP_PASS_STATUS_EXPIRED = 2
internal const val TEMP_PASS_STATUS_IN_PROGRESS = 1

internal const val TEMP_PASS_STATUS_NOT_STARTED = 0

internal fun PbTempPass.toTempPassStatus(): TempPassStatus {
    return when (status) {
        // A positive migration timestamp marks a migrated legacy trial, while 0 or negative leaves
        // the flag false; unknown status codes fall through to this same result.
        TEMP_PASS_STATUS_NOT_STARTED -> TempPassStatus.NotStarted(this.legacyTrialMigratedAtMillis > 0)
        TEMP_PASS_STATUS_IN_PROGRESS -> {
            TempPassStatus.InProgress(
                createdAtMillis = this.createdAtMillis,
                expirationMillis = this.expiresAtMillis,
                trialMvpdId = this.mvpdId
            )
        }

        TEMP_PASS_STATUS_EXPIRED -> {
            TempPassStatus.Expired(
                createdAtMillis = this.createdAtMillis,
                expirationMillis = this.expiresAtMillis,
                trialMvpdId = this.mvpdId
            )
        }

        else -> TempPassStatus.NotStarted(this.legacyTrialMigratedAtMillis > 0)
    }
}
