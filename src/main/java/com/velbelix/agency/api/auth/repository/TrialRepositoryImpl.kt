/*
 * Keeps one trial pass inside a DataStore of AuthData. getTrial reads it and setTrial writes it
 * back, replacing only the trial field. Status 0 means not started, 1 means in progress and 2
 * means expired. A pass also counts as expired once its stored expiry time has passed.
 * getTrialStatus writes status 2 when it finds an expired pass, and missing created or expiry
 * times are filled in from the current time and the trial length.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.data.AuthConfiguration
import com.velbelix.agency.api.auth.data.TempPassStatus
import com.velbelix.agency.api.auth.data.toTempPassStatus
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbTempPass
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlin.time.Clock
import kotlin.time.Instant

internal class TrialRepositoryImpl(
    private val configuration: AuthConfiguration,
) : TrialRepository {
    /**
     * Falls back to 60 days when the configuration gives no duration.
     */
    internal val trialDurationDays: Int by lazy {
        configuration.trialDefaultDuration ?: 60
    }

    private val authDataStore: DataStore<AuthData> by lazy {
        configuration.authDataStore
    }

    override suspend fun initializeTrial(
        mvpdId: String,
        migratingLegacyTrial: Boolean,
    ) {
        val nowMillis = Clock.System.now().toEpochMilliseconds()
        val existingTrialPass = getTrial()
        // If the stored mvpd matches, ignoring case, only the creation time is restarted, and
        // expiry, status and any legacy stamp are kept. Otherwise a new pass replaces the old one,
        // and those fields are dropped.
        val trialPass =
            if (existingTrialPass.mvpdId.isNotEmpty() &&
                existingTrialPass.mvpdId.equals(mvpdId, ignoreCase = true)
            ) {
                existingTrialPass
                    .toBuilder()
                    .setCreatedAtMillis(nowMillis)
                    .build()
            } else {
                PbTempPass
                    .newBuilder()
                    .setCreatedAtMillis(nowMillis)
                    .setMvpdId(mvpdId)
                    .apply {
                        if (migratingLegacyTrial) {
                            setLegacyTrialMigratedAtMillis(nowMillis)
                        }
                    }.build()
            }
        setTrial(trialPass)
    }

    /**
     * A pass stored for a different mvpd, or a null id, gives false even if that pass itself has
     * expired.
     */
    override suspend fun isExpired(mvpdId: String?): Boolean {
        val tempPass = getTrial()
        return tempPass.mvpdId.equals(mvpdId, ignoreCase = true) &&
            checkExpired(tempPass)
    }

    override suspend fun setTrialInProgress(
        notBefore: Long?,
        notAfter: Long?,
        mvpd: String?,
    ) {
        // Only the configured trial mvpd is updated. An expired pass is left alone, so status 2 is
        // never turned back into 1.
        if (mvpd != configuration.trialMvpdId) return
        if (isExpired(mvpd)) return
        val tempPass = getTrial()
        // Status 1: trial in progress
        val updatePass =
            tempPass
                .toBuilder()
                .setCreatedAtMillis(
                    notBefore ?: getOrCalculateCreatedAtMillis(tempPass),
                ).setExpiresAtMillis(
                    notAfter ?: getOrCalculateExpiresAtMillis(tempPass),
                ).setMvpdId(
                    mvpd,
                ).setStatus(1)
                .build()
        setTrial(updatePass).toTempPassStatus()
    }

    override suspend fun setTrialExpired(trialMvpdId: String?): TempPassStatus {
        val tempPass = getTrial()
        // Status 2: trial expired
        val updatePass =
            tempPass
                .toBuilder()
                .setStatus(2)
                .setCreatedAtMillis(getOrCalculateCreatedAtMillis(tempPass))
                .setExpiresAtMillis(getOrCalculateExpiresAtMillis(tempPass))
                .setMvpdId(trialMvpdId ?: tempPass.mvpdId)
                .build()
        return setTrial(updatePass).toTempPassStatus()
    }

    override suspend fun setTrialNotStarted(): TempPassStatus {
        val tempPass = getTrial()
        // Status 0: trial not started
        val updatePass =
            tempPass
                .toBuilder()
                .setStatus(0)
                .build()
        return setTrial(updatePass).toTempPassStatus()
    }

    /**
     * An expiry of 0 means the time is unset, so such a pass can only expire through its status.
     */
    private fun checkExpired(tempPass: PbTempPass): Boolean =
        tempPass.status == 2 ||
            ((tempPass.expiresAtMillis != 0L) && Clock.System.now().toEpochMilliseconds() > tempPass.expiresAtMillis)

    /**
     * Takes the current snapshot of the store rather than watching it for changes.
     */
    private suspend fun getTrial(): PbTempPass =
        authDataStore.data
            .first()
            .trial

    /**
     * updateData applies the change atomically and returns the stored result, so callers get
     * exactly what was written.
     */
    private suspend fun setTrial(tempPass: PbTempPass): PbTempPass =
        authDataStore
            .updateData {
                it.toBuilder().setTrial(tempPass).build()
            }.trial

    /**
     * If both times are 0, expiry becomes now and creation becomes now minus 60 days, which looks
     * like a trial that just ended. The subtraction uses calendar days in the system time zone.
     */
    @Suppress("MagicNumber")
    private fun getOrCalculateCreatedAtMillis(pass: PbTempPass): Long =
        pass.createdAtMillis.takeIf { it != 0L }
            ?: Instant
                .fromEpochMilliseconds(getOrCalculateExpiresAtMillis(pass))
                .minus(trialDurationDays, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .toEpochMilliseconds()

    /**
     * An unset expiry yields the current time, not a future one.
     */
    private fun getOrCalculateExpiresAtMillis(pass: PbTempPass): Long = pass.expiresAtMillis.takeIf { it != 0L } ?: Clock.System.now().toEpochMilliseconds()

    override suspend fun getTrialStatus(): TempPassStatus {
        val pass = getTrial()
        val mvpdId = pass.mvpdId
        // A blank id means no trial was ever initialized. The legacy flag is true only when a
        // migration stamp above 0 is stored.
        return if (mvpdId.isBlank()) {
            TempPassStatus.NotStarted(
                migratedLegacyTrial = pass.legacyTrialMigratedAtMillis > 0,
            )
        } else if (!isExpired(mvpdId)) {
            pass.toTempPassStatus()
        } else {
            // Saves status 2 so that later reads see the pass as expired from its status alone.
            setTrialExpired(mvpdId)
        }
    }
}
