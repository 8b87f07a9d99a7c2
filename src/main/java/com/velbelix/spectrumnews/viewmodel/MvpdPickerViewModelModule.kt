/*
 * Koin module giving each request a new MvpdPickerViewModel wired to the registered
 * ProviderRepository.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.ProviderRepository
import org.koin.core.module.Module
import org.koin.dsl.module

internal val mvpdPickerViewModel: Module = module {
    factory { MvpdPickerViewModel(get<ProviderRepository>()) }
}
