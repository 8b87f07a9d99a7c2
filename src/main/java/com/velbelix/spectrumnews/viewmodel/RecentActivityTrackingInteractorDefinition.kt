/*
 * Registers one lazily created RecentActivityTrackingInteractor singleton, built by
 * RecentActivityTrackingInteractorParams.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityTrackingInteractor

import org.koin.core.module.Module

internal fun Module.recentActivityTrackingInteractor() {
    // As a single, the parameter passed at first resolution is kept for good.
    single<RecentActivityTrackingInteractor>(
        qualifier = null,
        createdAtStart = false,
        definition = RecentActivityTrackingInteractorParams
    )
}
