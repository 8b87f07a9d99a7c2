package com.velbelix.spectrumnews.managers

import android.content.Context
import androidx.preference.PreferenceManager
import com.velbelix.spectrumnews.data.AppFeature

/**
 * Whether a feature flag is on: its switch in the app's default preferences (set from the
 * developer settings under the flag's key), else the flag's default.
 */
object AppFeatureManager {
    fun isFeatureEnabled(feature: AppFeature, context: Context?): Boolean =
        context?.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean(feature.key, feature.defaultValue) }
            ?: feature.defaultValue
}
