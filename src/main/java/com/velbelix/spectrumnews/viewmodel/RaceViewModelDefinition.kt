/*
 * Registers RaceViewModel with Koin, which resolves each constructor argument from the module
 * graph.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewModel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module

internal fun Module.raceViewModel() {
    viewModelOf(::RaceViewModel)
}
