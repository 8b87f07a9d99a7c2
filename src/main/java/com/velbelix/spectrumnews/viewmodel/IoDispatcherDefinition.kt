/*
 * Supplies Dispatchers.IO as a Koin definition, ignoring scope and parameters; IoDispatcherModule
 * binds it as a CoroutineDispatcher under the "ioDispatcher" qualifier.
 */
package com.velbelix.spectrumnews.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher = Dispatchers.IO
}
