/*
 * Builds a PoliticsAddressSearchViewModel from a single dependency that Koin resolves by the
 * constructor parameter's type, and any injection parameters passed in are ignored.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PoliticsAddressSearchViewModelDefinition : (Scope, ParametersHolder) -> PoliticsAddressSearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PoliticsAddressSearchViewModel = PoliticsAddressSearchViewModel(
        scope.get()
    )
}
