/*
 * Registers SectionListDetailsViewModel as a Koin factory, building a new instance on every
 * resolution.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

internal fun Module.sectionListDetailsViewModel() {
    factory<SectionListDetailsViewModel>(
        qualifier = null,
        definition = SectionListDetailsViewModelParams
    )
}
