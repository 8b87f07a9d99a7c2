package com.velbelix.spectrumnews.repository

import com.adobe.adobepass.accessenabler.models.Mvpd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.mvpd.Providers
import timber.log.Timber

const val FIREBASE_REMOTE_CONFIG_KEY_PROVIDERS = "providers"

/**
 * The TV providers (MVPDs) a user can sign in with, kept as JSON in the remote config.
 */
class ProviderRepository(private val remoteConfig: FirebaseRemoteConfig, private val gson: Gson) {

    /**
     * Every provider's MVPD, as the sign-in SDK names them.
     */
    val mvpds: List<Mvpd>
        get() = getProviders()?.providersMvpdIds.orEmpty().map { Mvpd(it) }

    /**
     * The primary provider and the third parties, or null while the config holds none.
     */
    fun getProviders(): Providers? = try {
        gson.fromJson(remoteConfig.getString(FIREBASE_REMOTE_CONFIG_KEY_PROVIDERS), Providers::class.java)
    } catch (e: Exception) {
        Timber.e(e, "Unreadable providers")
        null
    }
}
