/*
 * Stores the user's news region path, current region, selected location and whether the language
 * update was shown, each under its own preference key. Region and location objects are kept as
 * Gson JSON strings and decoded on read, so an unset region, location or path reads as null, and
 * the unset flag reads as false.
 */
package com.velbelix.spectrumnews.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion

private const val CURRENT_REGION = "spectrumNewsCurrentRegion"
private const val LANGUAGE_UPDATE_SHOWN = "spectrumLanguageUpdateShown"
private const val NEWS_REGION_PATH = "spectrumNewsRegionPath"
private const val SELECTED_LOCATION = "spectrumSelectedLocation"

/**
 * User settings.
 */
class SpectrumRegionRepository(
    gson: Gson,
    preferences: SharedPreferences,
) : SharedPreferencesRepository(gson, preferences) {

    fun getNewsRegionPath(): String? {
        return getString(NEWS_REGION_PATH, null)
    }

    fun getLanguageUpdateShown(): Boolean = getBoolean(LANGUAGE_UPDATE_SHOWN, false) ?: false

    fun getRegion(): SpectrumRegion? {
        return getString(CURRENT_REGION, null)?.let { json -> toRegion(json) }
    }

    /**
     * Decoded with a Location TypeToken, matching the JSON that putJson writes in
     * setSelectedLocation.
     */
    fun getSelectedLocation(): Location? {
        return getString(SELECTED_LOCATION, null)?.let { json ->
            gson.fromJson(json, object : TypeToken<Location>() {}.type)
        }
    }

    fun setLanguageUpdateShown(value: Boolean) {
        putBoolean(LANGUAGE_UPDATE_SHOWN, value)
    }

    fun setNewsRegionPath(path: String) {
        return putString(NEWS_REGION_PATH, path)
    }

    fun setRegion(region: SpectrumRegion) {
        putString(CURRENT_REGION, fromRegion(region))
    }

    fun setSelectedLocation(location: Location) {
        putJson(SELECTED_LOCATION, location)
    }

    /**
     * fromRegion and toRegion use the same SpectrumRegion type, so setRegion and getRegion
     * round-trip through one JSON form.
     */
    private fun fromRegion(value: SpectrumRegion): String =
        gson.toJson(value, object : TypeToken<SpectrumRegion>() {}.type)

    private fun toRegion(value: String): SpectrumRegion =
        gson.fromJson(value, object : TypeToken<SpectrumRegion>() {}.type)
}
