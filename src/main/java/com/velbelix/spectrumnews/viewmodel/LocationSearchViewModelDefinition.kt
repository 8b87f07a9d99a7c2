/*
 * Builds a LocationSearchViewModel from one dependency that Koin resolves out of the scope by the
 * constructor parameter's type, and resolution fails if nothing matching is registered.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationSearchViewModelDefinition : (Scope, ParametersHolder) -> LocationSearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationSearchViewModel = LocationSearchViewModel(
        scope.get()
    )
}
