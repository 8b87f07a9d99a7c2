/*
 * Constructs a DeepLinkHandlerViewModel with no arguments, ignoring the Koin scope and injection
 * parameters it is handed.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkHandlerViewModelDefinition : (Scope, ParametersHolder) -> DeepLinkHandlerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkHandlerViewModel = DeepLinkHandlerViewModel()
}
