/*
 * Constructs RegionUpdateViewModel from two repositories held in the graph and two parameters that
 * the caller passes in order.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegionUpdateViewModelParams : Function2<Scope, ParametersHolder, RegionUpdateViewModel> {
    /**
     * The third and fourth constructor arguments are the first and second caller parameters, taken
     * by position, so callers must pass them in that order.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): RegionUpdateViewModel = RegionUpdateViewModel(
        scope.get<AdobeNewsRepository>(),
        scope.get<RavenRepository>(),
        params.component1(),
        params.component2(),
    )
}
