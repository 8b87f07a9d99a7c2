/*
 * Registers a Koin singleton Retrofit client for RavenApi using the caller's base URL and
 * interceptors, and a RavenRepository singleton created through RavenRepositoryDefinition.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.interfaces.RavenApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class RavenModuleBlock(
    private val baseUrl: String,
    private val interceptors: List<Interceptor>
) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.run {
            single {
                // Only this block among those here passes a seventh argument, a list holding a new
                // CheckOnEmptyConverter.
                NetworkModule.provideRetrofit(
                    baseUrl,
                    get(),
                    get(),
                    get(),
                    interceptors,
                    get(),
                    listOf(CheckOnEmptyConverter())
                ).create(RavenApi::class.java)
            }

            single {
                // Forwards the current scope and parameters to RavenRepositoryDefinition.
                RavenRepositoryDefinition(this@single, it)
            }
        }
    }
}
