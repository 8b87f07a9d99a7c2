/*
 * Registers ElectionResultsViewModel with Koin, resolving every constructor argument from the
 * container.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val electionResultsViewModel = module {
    viewModelOf(::ElectionResultsViewModel)
}
