/*
 * Koin definition that builds the modem status Retrofit API against the given btm URL with no
 * extra interceptors. It resolves provideRetrofit's other dependencies from the calling scope.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.agency.api.auth.api.SpectrumResidentialModemStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SpectrumResidentialModemStatusApiDefinition(
    private val btmUrl: String
) : (Scope, ParametersHolder) -> SpectrumResidentialModemStatusApi {

    /**
     * Parameters are ignored and a new API is built on each call, so whether it is shared depends
     * on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpectrumResidentialModemStatusApi {
        return NetworkModule.provideRetrofit(
            btmUrl, scope.get(), scope.get(), scope.get(), emptyList(), scope.get()
        ).create(
            SpectrumResidentialModemStatusApi::class.java
        )
    }

}
