/*
 * Registers a Koin singleton Retrofit client for SpectrumResidentialModemStatusApi at btmUrl, plus
 * a repository singleton built through ModemStatusRepositoryDefinition.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.SpectrumResidentialModemStatusApi
import org.koin.core.module.Module

internal class ModemStatusModuleBlock(
    private val btmUrl: String
) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.run {
            single {
                // Unlike the other blocks here, this passes an empty interceptor list.
                NetworkModule.provideRetrofit(
                    btmUrl,
                    get(),
                    get(),
                    get(),
                    emptyList(),
                    get()
                ).create(SpectrumResidentialModemStatusApi::class.java)
            }

            single {
                // this@single is the definition's Scope and it is its DefinitionParameters.
                ModemStatusRepositoryDefinition(this@single, it)
            }
        }
    }
}
