/*
 * Builds SectionListDetailsViewModel purely from three parameters passed by the caller and takes
 * nothing from the Koin graph.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.debug.VoterLocation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SectionListDetailsViewModelParams : Function2<Scope, ParametersHolder, SectionListDetailsViewModel> {
    /**
     * Read by position: the first is typed by the constructor, the second must be a
     * SpectrumRegion, the third a VoterLocation, else resolution fails.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): SectionListDetailsViewModel = SectionListDetailsViewModel(
        params.component1(),
        params.component2<SpectrumRegion>(),
        params.component3<VoterLocation>(),
    )
}
