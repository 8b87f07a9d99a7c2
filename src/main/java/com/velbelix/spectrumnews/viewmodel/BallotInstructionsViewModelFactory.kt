/*
 * Registers PlanYourBallotInstructionsViewModel as a Koin factory, so each lookup runs
 * BallotInstructionsViewModelFactory and returns a new instance.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

@Suppress("Unused")
internal object BallotInstructionsViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with (module) {
            factory<PlanYourBallotInstructionsViewModel>(definition = BallotInstructionsViewModelFactory())
        }
    }
}
