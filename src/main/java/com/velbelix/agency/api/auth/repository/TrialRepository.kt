package com.velbelix.agency.api.auth.repository

import com.velbelix.agency.api.auth.data.TempPassStatus

/**
 * Persisting trial information for better experience between app restarts.
 */
interface TrialRepository {

    /**
     * Set the timeframe for trial window and how long to count it from when the user launches the trial window
     *
     * @param mvpdId - the Managed Video Programming Distributor (usually Spectrum)
     * @param migratingLegacyTrial - if we're already in trial and migrating it over from the old data format
     */
    suspend fun initializeTrial(mvpdId: String, migratingLegacyTrial: Boolean = false)

    /**
     * Once we've determined validity of the trial window we can set trial launched and in progress. For when the trial actually starts for the user watching a live stream
     *
     * @param notBefore - grace window where we consider the user to be eligible to watch before the online trial actually "starts"
     * @param notAfter - online grace window where we consider the user to be eligible to watch right *before* the online trial actually "ends"
     */
    suspend fun setTrialInProgress(notBefore: Long?, notAfter: Long?, mvpd: String?)

    /**
     * Set trial expired.
     */
    suspend fun setTrialExpired(trialMvpdId: String? = null): TempPassStatus

    /**
     * The trial has not yet started but has been onboarded
     */
    suspend fun setTrialNotStarted(): TempPassStatus

    /**
     * Returns the data class holding current trial status
     */
    suspend fun getTrialStatus(): TempPassStatus

    /**
     * Checks if the trial has expired for [mvpdId]
     *
     * @param mvpdId - the Managed Video Programming Distributor (usually Spectrum)
     */
    suspend fun isExpired(mvpdId: String?): Boolean
}
