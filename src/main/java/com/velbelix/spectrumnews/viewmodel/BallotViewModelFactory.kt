/*
 * Registers BallotViewModel as a Koin factory backed by BallotViewModelFactory, so every injection
 * resolves its dependencies again and yields a new instance.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel
import org.koin.core.module.Module

@Suppress("Unused")
internal object BallotViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            factory<BallotViewModel>(definition = BallotViewModelFactory())
        }
    }
}
