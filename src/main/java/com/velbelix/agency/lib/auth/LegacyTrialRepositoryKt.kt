/*
 * Preference keys for the legacy trial start and end dates.
 */
package com.velbelix.agency.lib.auth

internal const val TRIAL_START_DATE = "spectrumTrialStartDate"
internal const val TRIAL_END_DATE = "spectrumTrialEndDate"
