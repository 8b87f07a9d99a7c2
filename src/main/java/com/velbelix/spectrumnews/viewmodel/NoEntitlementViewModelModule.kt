/*
 * Koin module that hands out a new, dependency-free NoEntitlementViewModel on every request.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module
import org.koin.dsl.module

internal val noEntitlementViewModel: Module = module {
    factory { NoEntitlementViewModel() }
}
