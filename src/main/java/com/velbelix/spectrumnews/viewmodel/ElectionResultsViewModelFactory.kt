/*
 * Creates an ElectionResultsViewModel from the election display data and a spectrum-regions flag,
 * both looked up in the Koin scope, and returns it typed as a plain ViewModel.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.ElectionDisplayData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ElectionResultsViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val electionData = scope.get<ElectionDisplayData>()
        // The flag is looked up by the type Boolean alone, so whichever Boolean definition the
        // scope holds becomes hasSpectrumRegions.
        val hasSpectrumRegions = scope.get<Boolean>()
        return ElectionResultsViewModel(electionData, hasSpectrumRegions)
    }
}
