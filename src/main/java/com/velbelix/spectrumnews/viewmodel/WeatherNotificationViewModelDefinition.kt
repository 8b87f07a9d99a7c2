/*
 * Builds a WeatherNotificationViewModel from one dependency that Koin resolves by the constructor
 * parameter's type, leaving the injection parameters unused.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeatherNotificationViewModelDefinition : (Scope, ParametersHolder) -> WeatherNotificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherNotificationViewModel =
        WeatherNotificationViewModel(
            scope.get(),
        )
}
