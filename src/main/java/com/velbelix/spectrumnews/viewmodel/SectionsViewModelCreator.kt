/*
 * Creates SectionsViewModel for Koin from the SpectrumRegion held in the graph.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SectionsViewModelCreator : Function2<Scope, ParametersHolder, SectionsViewModel> {
    /**
     * Caller parameters are ignored; the region must already be registered in the scope.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): SectionsViewModel = SectionsViewModel(
        scope.get<SpectrumRegion>(),
    )
}
