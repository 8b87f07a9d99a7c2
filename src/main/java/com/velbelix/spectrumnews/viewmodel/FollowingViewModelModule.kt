/*
 * Koin module registering ManageTopicsViewModel, built by constructor reference from
 * container-resolved arguments.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val followingViewModel = module {
    viewModelOf(::ManageTopicsViewModel)
}
