/*
 * Registers a Koin singleton Retrofit client for TVChannelApi at a fixed base URL with the
 * caller's interceptors, and a TVChannelRepository singleton built via
 * TvChannelRepositoryDefinition.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class TvChannelModuleBlock(
    private val interceptors: List<Interceptor>
) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.run {
            single {
                // The base URL ends with a slash, which Retrofit requires so relative endpoint
                // paths resolve beneath it.
                NetworkModule.provideRetrofit(
                    "https://content.newsfeed.example/v1/epgs/",
                    get(),
                    get(),
                    get(),
                    interceptors,
                    get()
                ).create(TVChannelApi::class.java)
            }

            single {
                TvChannelRepositoryDefinition(this@single, it)
            }
        }
    }
}
