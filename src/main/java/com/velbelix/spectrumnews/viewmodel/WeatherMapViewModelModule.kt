/*
 * Koin module returning a new argument-free WeatherMapViewModel on every request.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module
import org.koin.dsl.module

internal val weatherMapViewModelModule: Module = module {
    factory { WeatherMapViewModel() }
}
