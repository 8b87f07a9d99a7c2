/*
 * Adds a Retrofit-backed TVChannelApi singleton and a TVChannelRepository singleton to a Koin
 * module when invoked on it. The base URL is fixed in the code, and only the interceptor list
 * comes from the caller.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class TvChannelModuleBlock(
    private val interceptors: List<Interceptor>
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<TVChannelApi> {
                NetworkModule.provideRetrofit(
                    url = "https://content.epg-service.example/epgs/v1/",
                    cache = get(),
                    gson = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get()
                ).create(TVChannelApi::class.java)
            }

            // singleOf fills each TVChannelRepository constructor parameter with get(), so every
            // one of them needs a definition in the graph.
            singleOf(::TVChannelRepository)
        }
    }
}
