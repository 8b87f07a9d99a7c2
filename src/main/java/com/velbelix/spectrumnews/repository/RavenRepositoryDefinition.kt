/*
 * Builds RavenRepository from two constructor arguments, each resolved by type from the Koin
 * scope; DefinitionParameters are ignored.
 */
package com.velbelix.spectrumnews.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RavenRepositoryDefinition : Function2<Scope, DefinitionParameters, RavenRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RavenRepository =
        RavenRepository(
            scope.get(),
            scope.get()
        )
}
