/*
 * Adds a Mapbox search Retrofit API and a repository built on it to a Koin module as singletons.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.repository.api.interfaces.MapBoxSearchApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class MapBoxModule(
    private val interceptors: List<Interceptor>,
    private val apiKey: String,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<MapBoxSearchApi> {
            // The host is fixed rather than injected, and each get() resolves a provideRetrofit
            // dependency by type from the Koin scope.
            NetworkModule.provideRetrofit("https://api.mapbox.com", get(), get(), get(), interceptors, get())
                .create(MapBoxSearchApi::class.java)
        }
        // The API key is passed in directly rather than resolved from Koin.
        module.single<MapBoxRepository> { MapBoxRepository(get<MapBoxSearchApi>(), apiKey) }
    }
}
