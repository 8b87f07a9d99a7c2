/*
 * Registers SectionsViewModel as an Android ViewModel in Koin, built by a new
 * SectionsViewModelCreator.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal fun Module.sectionsViewModel() {
    viewModel<SectionsViewModel>(
        qualifier = null,
        definition = SectionsViewModelCreator()
    ).onOptions()
}
