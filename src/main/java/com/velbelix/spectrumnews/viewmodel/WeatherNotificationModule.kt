/*
 * Registers WeatherNotificationViewModel with Koin's viewModel DSL, delegating creation to
 * WeatherNotificationViewModelDefinition along with the scope and parameters.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object WeatherNotificationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            viewModel { WeatherNotificationViewModelDefinition(this, it) }
        }
    }
}
