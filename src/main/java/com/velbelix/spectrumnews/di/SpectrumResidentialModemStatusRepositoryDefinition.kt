/*
 * Koin definition that builds the modem status repository from the
 * SpectrumResidentialModemStatusApi that the scope resolves, such as the one
 * SpectrumResidentialModemStatusApiDefinition creates.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.agency.api.auth.api.SpectrumResidentialModemStatusApi
import com.velbelix.agency.api.auth.repository.SpectrumResidentialModemStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpectrumResidentialModemStatusRepositoryDefinition : (Scope, ParametersHolder) -> SpectrumResidentialModemStatusRepository {

    /**
     * Injection parameters are unused, and Koin resolution fails if no API binding exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpectrumResidentialModemStatusRepository {
        return SpectrumResidentialModemStatusRepository(scope.get<SpectrumResidentialModemStatusApi>())
    }
}
