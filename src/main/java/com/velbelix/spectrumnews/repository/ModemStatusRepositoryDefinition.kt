/*
 * Builds SpectrumResidentialModemStatusRepository by resolving its single constructor argument by
 * type from the Koin scope; the DefinitionParameters passed in are never read.
 */
package com.velbelix.spectrumnews.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModemStatusRepositoryDefinition : Function2<Scope, DefinitionParameters, SpectrumResidentialModemStatusRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpectrumResidentialModemStatusRepository =
        SpectrumResidentialModemStatusRepository(
            scope.get()
        )
}
