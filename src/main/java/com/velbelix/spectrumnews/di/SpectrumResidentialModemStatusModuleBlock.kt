/*
 * Adds two singletons to a Koin module: a SpectrumResidentialModemStatusApi created by Retrofit
 * against btmUrl, and a repository. The class is itself a (Module) -> Unit, so it takes effect
 * only when invoked on a module.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.agency.api.auth.api.SpectrumResidentialModemStatusApi
import com.velbelix.agency.api.auth.repository.SpectrumResidentialModemStatusRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class SpectrumResidentialModemStatusModuleBlock(
    private val btmUrl: String
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<SpectrumResidentialModemStatusApi> {
                NetworkModule.provideRetrofit(
                    url = btmUrl,
                    cache = get(),
                    gson = get(),
                    service = get(),
                    interceptors = emptyList(),
                    cacheDeborkifier = get()
                ).create(SpectrumResidentialModemStatusApi::class.java)
            }
            singleOf(::SpectrumResidentialModemStatusRepository)
        }
    }
}
