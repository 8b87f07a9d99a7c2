/*
 * Registers app-wide singletons into a Koin module when this object is called as a function: an
 * HTTP cache, Gson, a cache helper, a connectivity-aware network service and a local file helper,
 * each built lazily on first lookup.
 */
package com.velbelix.spectrumnews.repository

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.spectrumnews.repository.api.helper.CacheDeborkifier
import com.velbelix.spectrumnews.repository.debug.LocalFileHelper
import okhttp3.Cache
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

internal object CommonNetworkModules : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            // Each factory gets the Koin scope and the definition parameters, so how it builds its
            // object is kept out of this registration.
            single<Cache> { CacheFactory.invoke(this, it) }
            single<Gson> { GsonFactory.invoke(this, it) }
            single<CacheDeborkifier> { CacheDeborkifierFactory.invoke(this, it) }
            single<NetworkService> {
                NetworkService(
                    androidApplication().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            }
            single<LocalFileHelper> {
                // Both Gson instances come straight from NetworkModule, not from the Gson
                // singleton registered above.
                LocalFileHelper(androidApplication(), NetworkModule.civicEngineGson(),
                    NetworkModule.provideGson())
            }
        }
    }
}
