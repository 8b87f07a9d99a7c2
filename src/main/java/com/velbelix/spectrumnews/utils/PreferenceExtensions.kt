package com.velbelix.spectrumnews.utils

import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * The screen's preference whose key is the string [keyRes], or null when it has none.
 */
fun PreferenceFragmentCompat.getPreference(@StringRes keyRes: Int): Preference? = findPreference(getString(keyRes))
