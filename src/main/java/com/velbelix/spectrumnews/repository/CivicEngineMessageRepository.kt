/*
 * Reads the politics screens' copy from one remote config key and parses it with Gson into a
 * CivicEngineMessages object. Each getter then returns one section of that object.
 */
package com.velbelix.spectrumnews.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessages
import com.velbelix.spectrumnews.data.politicshub.ExploreYourGovernmentMessages
import com.velbelix.spectrumnews.data.politicshub.VoterGuideMessages
import timber.log.Timber

/**
 * Firebase Keys
 */
const val FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES = "civicEngineMessages"

/**
 * The politics screens' copy, kept as JSON in the remote config. Each getter is null while the
 * config holds no (readable) copy.
 */
class CivicEngineMessageRepository(private val remoteConfig: FirebaseRemoteConfig, private val gson: Gson) {

    fun getVoterGuideMessages(): VoterGuideMessages? = messages()?.voterGuide

    fun getDisclaimerButton(): CivicEngineMessage? = messages()?.disclaimerButton

    fun getExploreYourGovernmentMessages(): ExploreYourGovernmentMessages? = messages()?.exploreYourGovernment

    /**
     * Nothing is cached, so every getter call fetches and parses the config string again. A parse
     * exception is logged and returns null rather than reaching the caller.
     */
    private fun messages(): CivicEngineMessages? = try {
        gson.fromJson(remoteConfig.getString(FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES), CivicEngineMessages::class.java)
    } catch (e: Exception) {
        Timber.e(e, "Unreadable civic engine messages")
        null
    }
}
