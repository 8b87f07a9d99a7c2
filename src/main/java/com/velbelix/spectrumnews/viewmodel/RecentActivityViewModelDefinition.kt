/*
 * Registers RecentActivityViewModel as an Android ViewModel in Koin, built by
 * RecentActivityViewModelCreator.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal fun Module.recentActivityViewModel() {
    // As a viewModel definition, instances are kept per ViewModelStore owner, unlike the factory
    // registrations.
    viewModel<RecentActivityViewModel>(
        qualifier = null,
        definition = RecentActivityViewModelCreator()
    ).onOptions()
}
