/*
 * Wraps a SharedPreferences instance with typed getters and setters, plus JSON storage through
 * Gson: putJson serializes an object into a string entry and getJson reads it back as the reified
 * type. Every write opens an editor, makes one change and commits asynchronously with apply, so
 * later reads in this process see the change at once while the disk write happens afterwards.
 */
package com.velbelix.spectrumnews.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class SharedPreferencesRepository(
    val gson: Gson,
    val preferences: SharedPreferences
) {
    fun clearValue(key: String) {
        preferences.edit().apply {
            remove(key)
            apply()
        }
    }

    /**
     * The platform returns defaultValue when the key is absent.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean? =
        preferences.getBoolean(key, defaultValue)

    fun getInteger(key: String, defaultValue: Int): Int? =
        preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long? =
        preferences.getLong(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    fun putInteger(key: String, value: Int) {
        preferences.edit().apply {
            putInt(key, value)
            apply()
        }
    }

    fun putJson(key: String, obj: Any) {
        val json = gson.toJson(obj)
        putString(key, json)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().apply {
            putLong(key, value)
            apply()
        }
    }

    fun putString(key: String, value: String?) {
        preferences.edit().apply {
            putString(key, value)
            apply()
        }
    }

    /**
     * Inline and reified so the TypeToken captures the full generic type, for example
     * List<Location>; a missing key yields null without calling Gson.
     */
    inline fun <reified T> getJson(key: String): T? {
        val json = getString(key, null)
        return if (json == null) {
            null
        } else {
            gson.fromJson(json, object : TypeToken<T>() {}.type)
        }
    }
}
