/*
 * Registers NetworkStateManagerViewModel through Koin's viewModel DSL, passing the current scope
 * and parameters on to NetworkStateViewModelDefinition.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object NetworkStateModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            viewModel { NetworkStateViewModelDefinition(this, it) }
        }
    }
}
