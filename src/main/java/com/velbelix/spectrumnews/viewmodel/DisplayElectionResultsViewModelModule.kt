/*
 * Builds a PoliticsHubSpectrumRegionViewModel from the RavenRepository and the AdobeNewsRepository
 * resolved in the Koin scope.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DisplayElectionResultsViewModelFactory: Function2<Scope, ParametersHolder, PoliticsHubSpectrumRegionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PoliticsHubSpectrumRegionViewModel {
        // Arguments are resolved in constructor order, Raven first and then Adobe. If either has
        // no definition, scope.get throws before the view model is created.
        return PoliticsHubSpectrumRegionViewModel(
            scope.get<RavenRepository>(),
            scope.get<AdobeNewsRepository>()
        )
    }
}
