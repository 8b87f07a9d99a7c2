/*
 * Stores the preferred stream ID as a plain string under one SharedPreferences key, with save,
 * read and remove.
 */
package com.velbelix.spectrumnews.viewmodel.managers.stream

import android.content.SharedPreferences
import androidx.core.content.edit

private const val PREFS_KEY_PREFERRED_STREAM = "spectrumPreferredStream"

class PreferredStreamManagerImpl(private val sharedPreferences: SharedPreferences) : PreferredStreamManager {
    override fun saveStream(streamId: String) {
        sharedPreferences.edit {
            putString(PREFS_KEY_PREFERRED_STREAM, streamId)
        }
    }

    /**
     * A missing key gives "", so callers must treat the empty string as no preference.
     */
    override fun getStream(): String = sharedPreferences.getString(PREFS_KEY_PREFERRED_STREAM, null) ?: ""

    override fun removeStream() {
        sharedPreferences.edit { remove(PREFS_KEY_PREFERRED_STREAM) }
    }
}
