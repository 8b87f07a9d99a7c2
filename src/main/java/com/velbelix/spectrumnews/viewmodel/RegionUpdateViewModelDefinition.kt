/*
 * Registers RegionUpdateViewModel as a Koin factory, so each resolution builds a new instance.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

internal fun Module.regionUpdateViewModel() {
    factory<RegionUpdateViewModel>(
        qualifier = null,
        definition = RegionUpdateViewModelParams
    )
}
