// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves: answers with the defaults the app sets and the values a test sets.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The app's remote settings. Nothing is fetched: each value is the one set with [setValue], else the app's default.
 */
class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val values = mutableMapOf<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Sets [key] as a fetch from the server would.
     */
    fun setValue(key: String, value: String) {
        values[key] = value
    }

    fun getString(key: String): String = values[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
