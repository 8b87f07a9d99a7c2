/*
 * Registers PoliticsHubDisclaimerComponentViewModel as a Koin factory, so each request runs
 * DisclaimerComponentViewModelFactory and gets a new view model rather than a shared one.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import org.koin.core.module.Module

@Suppress("Unused")
internal object DisclaimerComponentViewModelModule: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            factory<PoliticsHubDisclaimerComponentViewModel>(definition = DisclaimerComponentViewModelFactory())
        }
    }
}
