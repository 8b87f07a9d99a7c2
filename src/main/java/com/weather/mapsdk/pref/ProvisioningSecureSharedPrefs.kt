/*
 * Keeps the provisioning and radar-info JSON responses, plus an analytics identifier, in
 * EncryptedSharedPreferences, and guards each cached response with its own write timestamp. init
 * must run before any other call, because every accessor reads the lateinit sharedPreferences and
 * would throw otherwise. Provisioning data expires after CACHE_EXPIRY_TIME milliseconds and is
 * removed on the first stale read. Radar info expires after RADAR_CACHE_HOURS but stays stored, so
 * the fallback getter can still return it.
 */
package com.weather.mapsdk.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.GeneralSecurityException

object ProvisioningSecureSharedPrefs {
    private const val PREF_NAME = "ProvisioningSecurePrefs"
    private const val KEY_PROVISIONING_RESPONSE = "provisioning_response"
    private const val KEY_LAST_UPDATE_TIME = "last_update_time"
    private const val AMP_KEY = "amp_key"
    private const val KEY_RADAR_INFO_RESPONSE = "radar_info_response"
    private const val KEY_RADAR_INFO_TIMESTAMP = "radar_info_timestamp"
    private const val RADAR_CACHE_HOURS = 6L

    private lateinit var sharedPreferences: SharedPreferences
    var CACHE_EXPIRY_TIME = 0x5265C00

    fun init(context: Context) {
        // If opening the existing store throws GeneralSecurityException, the file is deleted and
        // created again once, so all stored values are lost; a second failure propagates out of
        // init.
        try {
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

            sharedPreferences = EncryptedSharedPreferences.create(
                PREF_NAME,
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: GeneralSecurityException) {
            // Handle decryption failure by clearing old data
            context.deleteSharedPreferences(PREF_NAME)

            // Retry creating EncryptedSharedPreferences
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            sharedPreferences = EncryptedSharedPreferences.create(
                PREF_NAME,
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }
    }

    /**
     * Read on every provisioning lookup, so the new limit also applies to a response that was
     * saved earlier.
     */
    internal fun setCacheExpiryTime(cacheTimeInMilliseconds: Int) {
        CACHE_EXPIRY_TIME = cacheTimeInMilliseconds
    }

    internal fun saveProvisioningResponse(jsonResponse: String) {
        with(sharedPreferences.edit()) {
            putString(KEY_PROVISIONING_RESPONSE, jsonResponse)
            apply()
        }
        // The timestamp goes through a separate editor after the response, so the two are applied
        // as separate edits.
        updateLastUpdateTime()
    }

    internal fun getProvisioningResponse(): String? {
        // getLastUpdateTime returns 0 rather than null when nothing was saved, so the null check
        // always passes; the age then equals the current epoch millis and counts as stale.
        val lastUpdateTime = getLastUpdateTime()
        if (lastUpdateTime != null && System.currentTimeMillis() - lastUpdateTime < CACHE_EXPIRY_TIME) {
            return sharedPreferences.getString(KEY_PROVISIONING_RESPONSE, null)
        }
        // Only the response is removed; the old timestamp stays until the next save.
        clearProvisioningResponse()
        return null
    }

    private fun updateLastUpdateTime() {
        with(sharedPreferences.edit()) {
            putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())
            apply()
        }
    }

    private fun getLastUpdateTime(): Long? = sharedPreferences.getLong(KEY_LAST_UPDATE_TIME, 0)

    private fun clearProvisioningResponse() {
        with(sharedPreferences.edit()) {
            remove(KEY_PROVISIONING_RESPONSE)
            apply()
        }
    }

    internal fun saveUniqueIdForAmplitude(key: String) {
        // Write-once: the getter yields "" when nothing is stored, so only the first key is kept
        // and later keys are ignored.
        if (getUniqueIdForAmplitude().isNullOrEmpty()) {
            with(sharedPreferences.edit()) {
                putString(AMP_KEY, key)
                apply()
            }
        }
    }

    internal fun getUniqueIdForAmplitude(): String? = sharedPreferences.getString(AMP_KEY, "")

    internal fun saveRadarInfoResponse(response: String) {
        with(sharedPreferences.edit()) {
            putString(KEY_RADAR_INFO_RESPONSE, response)
            // The response and its timestamp share one editor, so both are applied in the same
            // edit.
            putLong(KEY_RADAR_INFO_TIMESTAMP, System.currentTimeMillis())
            apply()
        }
    }

    internal fun getCachedRadarInfoResponse(): String? {
        val response = sharedPreferences.getString(KEY_RADAR_INFO_RESPONSE, null)
        val timestamp = sharedPreferences.getLong(KEY_RADAR_INFO_TIMESTAMP, 0)

        // The age is integer-divided into whole hours, so 21,599,999 ms gives 5 and is returned,
        // while 21,600,000 ms gives 6 and returns null; a timestamp ahead of the clock gives a
        // negative age and passes.
        return if (!response.isNullOrEmpty() &&
            timestamp != 0L &&
            (System.currentTimeMillis() - timestamp) / (1000 * 60 * 60) < RADAR_CACHE_HOURS
        ) {
            response
        } else {
            null
        }
    }

    /**
     * Ignores the timestamp, so it returns the last saved radar response even when
     * getCachedRadarInfoResponse returns null.
     */
    internal fun getFallbackRadarInfoResponse(): String? {
        return sharedPreferences.getString(KEY_RADAR_INFO_RESPONSE, null)
    }
}
