/*
 * Builds TVChannelRepository by resolving its one constructor argument by type from the Koin
 * scope, ignoring DefinitionParameters.
 */
package com.velbelix.spectrumnews.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TvChannelRepositoryDefinition : Function2<Scope, DefinitionParameters, TVChannelRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): TVChannelRepository =
        TVChannelRepository(
            scope.get()
        )
}
