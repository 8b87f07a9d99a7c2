/*
 * Registers two Koin singletons in the given module: a Retrofit client for MapBoxSearchApi built
 * with the caller's interceptors, and a MapBoxRepository built from that client and the stored
 * key.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.MapBoxSearchApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class MapBoxModuleBlock(
    private val interceptors: List<Interceptor>,
    private val apiKey: String
) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.run {
            single {
                // Each get() resolves its argument from Koin by parameter type when the singleton
                // is first requested, so those types must be registered elsewhere.
                NetworkModule.provideRetrofit(
                    "https://api.mapbox.com",
                    get(),
                    get(),
                    get(),
                    interceptors,
                    get()
                ).create(MapBoxSearchApi::class.java)
            }

            single {
                MapBoxRepository(
                    get(),
                    apiKey
                )
            }
        }
    }
}
