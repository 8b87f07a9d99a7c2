/*
 * Registers PoliticsHubSpectrumRegionViewModel as a Koin factory through
 * DisplayElectionResultsViewModelFactory, so each injection builds a new view model with freshly
 * resolved repositories.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel
import org.koin.core.module.Module

@Suppress("Unused")
internal object DisplayElectionResultsViewModelModule: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            factory<PoliticsHubSpectrumRegionViewModel>(definition = DisplayElectionResultsViewModelFactory())
        }
    }
}
