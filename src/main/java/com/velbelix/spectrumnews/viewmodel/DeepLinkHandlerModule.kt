/*
 * Registers DeepLinkHandlerViewModel with Koin's viewModel DSL, forwarding the current scope and
 * injection parameters to DeepLinkHandlerViewModelDefinition.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object DeepLinkHandlerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            viewModel { DeepLinkHandlerViewModelDefinition(this, it) }
        }
    }
}
