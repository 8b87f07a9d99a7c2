/*
 * Registers LocationSearchViewModel through Koin's viewModel DSL, delegating construction to
 * LocationSearchViewModelDefinition with the current scope and parameters.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object LocationSearchModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            viewModel { LocationSearchViewModelDefinition(this, it) }
        }
    }
}
