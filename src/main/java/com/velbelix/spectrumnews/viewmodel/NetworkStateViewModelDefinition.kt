/*
 * Builds a NetworkStateManagerViewModel from two dependencies, each resolved from the Koin scope
 * by the type of its constructor parameter, while the injection parameters go unused.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.managers.network.NetworkStateManagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkStateViewModelDefinition : (Scope, ParametersHolder) -> NetworkStateManagerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkStateManagerViewModel = NetworkStateManagerViewModel(
        scope.get(),
        scope.get(),
    )
}
