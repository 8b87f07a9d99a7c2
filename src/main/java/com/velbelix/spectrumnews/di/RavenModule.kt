/*
 * Registers a Raven Retrofit API and its repository as Koin singletons. Unlike MapBoxModule, it
 * passes an extra converter list holding CheckOnEmptyConverter to provideRetrofit. The
 * caller-supplied base URL and interceptors apply only to this API.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.interfaces.RavenApi
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class RavenModule(
    private val baseUrl: String,
    private val interceptors: List<Interceptor>,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<RavenApi> {
            NetworkModule.provideRetrofit(
                baseUrl, get(), get(), get(), interceptors, get(),
                listOf(CheckOnEmptyConverter())
            )
                .create(RavenApi::class.java)
        }
        // singleOf builds RavenRepository through its constructor and resolves each parameter from
        // Koin.
        module.singleOf(::RavenRepository)
    }
}
