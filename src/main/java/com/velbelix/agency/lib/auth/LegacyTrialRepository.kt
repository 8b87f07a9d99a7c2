package com.velbelix.agency.lib.auth

import android.content.SharedPreferences
import com.google.gson.Gson
import com.velbelix.spectrumnews.repository.SharedPreferencesRepository

class LegacyTrialRepository(gson: Gson, preferences: SharedPreferences) : SharedPreferencesRepository(gson, preferences) {


    /**
     * Removes the legacy trial start and end dates if either is stored.
     *
     * @return - true if trial data existed and was removed
     */
    fun removeTrialDataIfExists(): Boolean {
        val hasTrialStartDate = preferences.contains(TRIAL_START_DATE)
        val hasTrialEndDate = preferences.contains(TRIAL_END_DATE)

        // Both keys are removed through one editor, so a single apply() writes them together. The
        // in-memory values change at once, while the disk write finishes asynchronously.
        if (hasTrialStartDate || hasTrialEndDate) {
            val prefsEditor = preferences.edit()
            if (hasTrialStartDate) {
                prefsEditor.remove(TRIAL_START_DATE)
            }
            if (hasTrialEndDate) {
                prefsEditor.remove(TRIAL_END_DATE)
            }
            prefsEditor.apply()

            return true
        }

        // With neither key stored, no editor is opened and nothing is written.
        return false
    }
}
